// Stand-in for the Xamarin.Android runtime's TypeManager: records each activation of a managed
// peer (instance, managed type, constructor signature and arguments). Creating the managed object
// is left to the real runtime.
package mono.android;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public class TypeManager {
	public static class Activation {
		public final String managedType;
		public final String signature;
		public final Object[] arguments;

		Activation (String managedType, String signature, Object[] arguments)
		{
			this.managedType = managedType;
			this.signature = signature;
			this.arguments = arguments;
		}
	}

	private static final Map<Object, Activation> activations = Collections.synchronizedMap (new IdentityHashMap<> ());

	/**
	 * Native in Xamarin.Android's TypeManager; here it only stores the call, replacing any earlier
	 * record for the same instance.
	 */
	public static void Activate (String managedType, String signature, Object instance, Object[] arguments)
	{
		activations.put (instance, new Activation (managedType, signature, arguments));
	}

	/** The activation recorded for an instance, or null when it was not activated. */
	public static Activation activationOf (Object instance)
	{
		return activations.get (instance);
	}
}
