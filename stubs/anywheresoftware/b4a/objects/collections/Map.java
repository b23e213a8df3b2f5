/* Stand-in for the runtime's Map: keyed lookup that gives null for a missing key. */
package anywheresoftware.b4a.objects.collections;

public class Map {
    private final java.util.Map<Object, Object> map = new java.util.HashMap<Object, Object>();

    public void Put(Object key, Object value) {
        map.put(key, value);
    }

    public Object Get(Object key) {
        return map.get(key);
    }
}
