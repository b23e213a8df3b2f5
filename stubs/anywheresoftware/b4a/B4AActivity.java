/* Stand-in for the runtime's activity marker interface: an activity that takes menu items. */
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
