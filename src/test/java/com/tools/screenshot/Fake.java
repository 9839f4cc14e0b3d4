/*
 * Builds a java.lang.reflect.Proxy for one interface and records each interface call by method
 * name, with its argument array, in two parallel lists. Calls inherited from Object are answered
 * directly and not recorded. Answers set with answer() are looked up by name; without one, the
 * return type picks a zero value. Tests read calls, args and count() after the code under test has
 * run.
 */
package com.tools.screenshot;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A recording stand-in for an interface in tests: remembers each call with its arguments and
 * answers what it was told (else null, false or 0).
 */
public final class Fake implements InvocationHandler {

    /**
     * Index i here matches index i in args.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * Each entry is the raw argument array; the proxy passes null for a method with no parameters.
     */
    public final List<Object[]> args = new ArrayList<>();
    /**
     * Keyed by name only, so overloads of a method share one answer.
     */
    private final Map<String, Object> answers = new HashMap<>();

    /**
     * The proxy implements only the given interface and is defined in that interface's class
     * loader.
     */
    public static <T> T of(Class<T> type, Fake fake) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, fake));
    }

    /**
     * Returns this, so calls can be chained; a second answer for the same name replaces the first.
     */
    public Fake answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    /**
     * Counts exact name matches, for example 2 after two ignore calls whatever their arguments.
     */
    public int count(String method) {
        int count = 0;
        for (String call : calls) {
            if (call.equals(method)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] arguments) {
        final String name = method.getName();
        // equals compares identity and hashCode is the identity hash; toString and any other
        // Object method get the fixed text.
        if (method.getDeclaringClass() == Object.class) {
            return name.equals("equals") ? proxy == arguments[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "Fake";
        }
        synchronized (this) {
            calls.add(name);
            args.add(arguments);
        }
        // containsKey, not a null check, so an answer of null is returned as given; an answer must
        // fit the method's return type.
        if (answers.containsKey(name)) {
            return answers.get(name);
        }
        final Class<?> type = method.getReturnType();
        // boolean gets false; long, float and double get their own zero, other primitive types the
        // int 0, and void and object types null.
        if (type == boolean.class) {
            return false;
        }
        if (type.isPrimitive() && type != void.class) {
            return type == long.class ? (Object) 0L : type == float.class ? (Object) 0f : type == double.class ? (Object) 0d : (Object) 0;
        }
        return null;
    }
}
