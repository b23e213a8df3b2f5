/* Stand-in for the runtime's List: a java.util.List seen through 0-based Get and getSize. */
package anywheresoftware.b4a.objects.collections;

public class List {
    private java.util.List<Object> list = new java.util.ArrayList<Object>();

    public void setObject(java.util.List<Object> list) {
        this.list = list;
    }

    public java.util.List<Object> getObject() {
        return list;
    }

    public Object Get(int index) {
        return list.get(index);
    }

    public int getSize() {
        return list.size();
    }
}
