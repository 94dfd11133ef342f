// Stand-in for the Xamarin.Android runtime's registration of a Java peer class. It resolves each
// entry of the method list to a native method of the class, as the runtime does before binding
// it, and records the managed type. Binding the natives to managed code is left to the real runtime.
package mono.android;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Runtime {
	private static final Map<Class<?>, String> managedTypes = new ConcurrentHashMap<> ();

	/**
	 * This is plain Java rather than native as in Xamarin.Android; an entry failing either check
	 * throws before managedTypes is touched, so that class stays unregistered.
	 */
	public static void register (String managedType, Class<?> javaClass, String methods)
	{
		for (String entry : methods.split ("\n")) {
			if (entry.isEmpty ())
				continue;
			String[] parts = entry.split (":", 3);
			if (parts.length < 3)
				throw new IllegalArgumentException ("Malformed method entry: " + entry);
			if (findNative (javaClass, parts [0], parts [1]) == null)
				throw new NoSuchMethodError ("no native method " + parts [0] + parts [1] + " in " + javaClass.getName ());
		}
		managedTypes.put (javaClass, managedType);
	}

	/** The managed type registered for a Java class, or null when it has not registered. */
	public static String managedTypeOf (Class<?> javaClass)
	{
		return managedTypes.get (javaClass);
	}

	private static Method findNative (Class<?> javaClass, String name, String signature)
	{
		for (Method method : javaClass.getDeclaredMethods ()) {
			if (Modifier.isNative (method.getModifiers ()) && method.getName ().equals (name)
					&& signatureOf (method).equals (signature))
				return method;
		}
		return null;
	}

	private static String signatureOf (Method method)
	{
		StringBuilder signature = new StringBuilder ("(");
		for (Class<?> type : method.getParameterTypes ())
			signature.append (type.descriptorString ());
		return signature.append (')').append (method.getReturnType ().descriptorString ()).toString ();
	}
}
