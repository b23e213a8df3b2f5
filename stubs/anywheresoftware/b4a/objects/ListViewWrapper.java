/*
 * Stand-in for the runtime's ListView: rows of one or two lines; an item's value is its first
 * line. The TwoLinesLayout labels are templates whose size and colour every row copies.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    public static class TwoLinesLayout {
        public LabelWrapper Label = new LabelWrapper();
        public LabelWrapper SecondLabel = new LabelWrapper();
    }

    private final ArrayList<String[]> items = new ArrayList<String[]>();
    private TwoLinesLayout twoLines;
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position)[0];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            String[] item = items.get(position);
            row.addView(line(parent, item[0], twoLines.Label.getObject()));
            if (item[1] != null)
                row.addView(line(parent, item[1], twoLines.SecondLabel.getObject()));
            return row;
        }
    };

    private static TextView line(ViewGroup parent, String text, TextView template) {
        TextView t = new TextView(parent.getContext());
        t.setText(text);
        t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
        t.setTextColor(template.getTextColors());
        return t;
    }

    @Override
    public void setObject(View view) {
        super.setObject(view);
        twoLines = new TwoLinesLayout();
        twoLines.Label.setObject(new TextView(view.getContext()));
        twoLines.SecondLabel.setObject(new TextView(view.getContext()));
        getObject().setAdapter(adapter);
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return twoLines;
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void AddTwoLines(String text1, String text2) {
        items.add(new String[] {text1, text2});
        adapter.notifyDataSetChanged();
    }

    public int getSize() {
        return items.size();
    }
}
