/*
 * Lets managed .NET code handle a Java database-reset callback. The static block registers this
 * class with the Mono runtime, the constructor attaches a managed peer, and onDatabaseReset hands
 * its SQLiteDatabase to the native method that the registration binds.
 */
package mono.com.amplitude.api;

public class DatabaseResetListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.amplitude.api.DatabaseResetListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry names a native method, its JNI signature, and the managed handler and invoker
		// type behind it.
		__md_methods = 
			"n_onDatabaseReset:(Landroid/database/sqlite/SQLiteDatabase;)V:GetOnDatabaseReset_Landroid_database_sqlite_SQLiteDatabase_Handler:Com.Amplitude.Api.IDatabaseResetListenerInvoker, Amplitude.Droid.Bridge.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Amplitude.Api.IDatabaseResetListenerImplementor, Amplitude.Droid.Bridge.Bindings", DatabaseResetListenerImplementor.class, __md_methods);
	}


	public DatabaseResetListenerImplementor ()
	{
		super ();
		// Activation runs only for an exact instance, so a subclass is not activated as this
		// managed type.
		if (getClass () == DatabaseResetListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Amplitude.Api.IDatabaseResetListenerImplementor, Amplitude.Droid.Bridge.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onDatabaseReset (android.database.sqlite.SQLiteDatabase p0)
	{
		n_onDatabaseReset (p0);
	}

	private native void n_onDatabaseReset (android.database.sqlite.SQLiteDatabase p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
