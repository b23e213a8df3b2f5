/*
 * Stand-in for the runtime's Activity object. LoadLayout inflates res/layout/<name>.xml into the
 * activity, binds each view with an id to the module's "_<id>" wrapper field, wires the events
 * whose subs exist (_click, _itemclick, _itemlongclick, _enterpressed) and runs the designer
 * script LS_<name> when there is one.
 */
package anywheresoftware.b4a.objects;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class ActivityWrapper extends ViewWrapper<ViewGroup> {
    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void LoadLayout(String name, BA ba) throws Exception {
        // Looks the layout up as an Android XML resource; the runtime's LoadLayout reads the
        // designer's .bal file from the assets instead.
        int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        View root = LayoutInflater.from(ba.context).inflate(id, ba.vg, false);
        ba.vg.addView(root);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        bind(ba, root, views);
        String module = ba.activity.getClass().getPackage().getName();
        Class<?> script;
        try {
            script = Class.forName(module + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            return;
        }
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, ba.vg.getWidth(), ba.vg.getHeight(), BALayout.getDeviceScale());
    }

    private void bind(final BA ba, View v, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
        if (v.getId() != View.NO_ID) {
            final String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            ViewWrapper<View> plain = new ViewWrapper<View>();
            plain.setObject(v);
            views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(plain));
            Field f = null;
            try {
                f = ba.activity.getClass().getField("_" + name);
            } catch (NoSuchFieldException e) {
                // a view that the module doesn't name only gets its events
            }
            if (f != null && ViewWrapper.class.isAssignableFrom(f.getType())) {
                ViewWrapper<?> w = (ViewWrapper<?>) f.get(ba.activity);
                if (w == null) {
                    w = (ViewWrapper<?>) f.getType().getDeclaredConstructor().newInstance();
                    f.set(ba.activity, w);
                }
                w.setObject(v);
            }
            wire(ba, v, name);
        }
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(ba, g.getChildAt(i), views);
        }
    }

    /**
     * Only item clicks, item long clicks, enter presses and clicks are wired in this stub; the
     * runtime's views raise more events, such as LongClick on a button and TextChanged on an
     * EditText.
     */
    private static void wire(final BA ba, View v, final String name) {
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent(parent, name + "_itemclick", position, parent.getItemAtPosition(position));
                }
            });
            list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent(parent, name + "_itemlongclick", position, parent.getItemAtPosition(position));
                    return true;
                }
            });
        } else if (v instanceof EditText) {
            ((EditText) v).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView t, int actionId, KeyEvent event) {
                    if (!ba.subExists(name + "_enterpressed"))
                        return false;
                    ba.raiseEvent(t, name + "_enterpressed");
                    return true;
                }
            });
        } else if (ba.subExists(name + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, name + "_click");
                }
            });
        }
    }
}
