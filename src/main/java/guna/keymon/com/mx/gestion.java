/* Named by the screens' field lists only; nothing starts it. */
package guna.keymon.com.mx;

public class gestion {
}
