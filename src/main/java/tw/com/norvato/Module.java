/*
 * Loads a native bridge library and the given PKCS#11 library once per JVM. It then hands out a
 * single Module that lists token slots and creates Token objects for them. initialize must succeed
 * before getInstance, and c_finalize undoes it. All three are synchronized on the class, so they
 * never run at the same time.
 */
package tw.com.norvato;

public class Module {

    /**
     * <b>initialize</b> Create SCE interface instance.<br/>
     * You have to provide library file which is supplied by SCE module vendor.<br/>
     * @param dll_path Library file path.
     * @return true on success. 
     */
	public synchronized static boolean initialize(String dll_path) {
		if( initialized == true ) return true; // it is OK to initialize a module twice
		
		// On Windows the library name depends on JVM bitness: "32" picks libP11JNIv32 and any
		// other value picks libP11JNIv64. Other systems load P11JNI.
		if( System.getProperty("os.name").startsWith("Windows") ){
			if( System.getProperty("sun.arch.data.model").equals("32") ){
				System.loadLibrary("libP11JNIv32");
			}
			else {
				System.loadLibrary("libP11JNIv64");
			}
		}
		else {
			System.loadLibrary("P11JNI");
		}
		
	
		long ret = Token.initialize(dll_path);
		// A non-zero result leaves initialized false, so a later call tries again. The JVM ignores
		// repeated loadLibrary calls with the same name.
		if (ret != 0) return false;
		
		// if loading is successful
		initialized= true;
		return true;
	}

    /**
     * <b>c_finalize</b ><br/>
     *
     * @return true on success
     */
	public synchronized static boolean c_finalize() {
		if( initialized ){
			// If finalizing fails, false is returned and the module stays marked initialized. When
			// the module is not initialized, this call does nothing and returns true.
			if( Token.cfinalize() != 0 ) return false;
			initialized = false;
		}
		return true;
	}

	
	protected Module() {
		
	}
	
    /**
     * <b>getInstance</b> Create module interface instance.  
     * You must call initialization first.<br/>
     * @return module object
     */
	public static synchronized Module getInstance()
	{
		if( !initialized )
			throw new RuntimeException("Initialize module first");

		// The instance outlives c_finalize, so after a new initialize the same object is returned.
		if( instance == null )
			instance = new Module();
		
		return instance;
	}
	
	/**
	 * getTokens
	 * 
	 * @return array of slots id containing tokens
	 */
	public int[] getTokens() {
		return Token.loadTokens(handle);
	}
	
	/**
	 * get P11 Token object of "true" id
	 * @param id
	 * @return P11 Token if id is correct
	 */
	public Token getToken(int id)
	{
		// The id is not checked and nothing is cached: each call makes a new Token for that slot.
		return new Token(id);
	}
	
	private static Module instance; 
	private static boolean initialized = false;
	private static long handle = 0;
}
