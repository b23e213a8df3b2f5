/* Stand-in for the runtime's Button. */
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
