/* Stand-in for the runtime's EditText. */
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends LabelWrapper {
}
