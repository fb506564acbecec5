/*
 * Wraps a COM automation component through the JACOB bridge so Java code can call its methods and
 * receive its events. The constructor first copies the JACOB native DLL to a temporary file and
 * loads it, then creates the ActiveX component by its ProgId and attaches a DispatchEvents sink
 * that targets this instance. Outgoing calls pack Java strings into Variants and invoke a named
 * method, either on the default dispatch or on an interface obtained by QueryInterface.
 * By-reference Variant outputs are copied into caller-supplied StringBuffers only when the call
 * reports success. Incoming COM events reach the public methods named after them, which unpack the
 * Variant arguments, pass them to the registered listener and write its answers back into
 * by-reference arguments.
 */
package com.pellerel.capella.rat;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.DispatchEvents;
import com.jacob.com.LibraryLoader;
import com.jacob.com.Variant;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds at most one component and one event sink at a time. Both fields are null before
 * startRatCom and after dispose, and every call method uses comComponent without a null check, so
 * calls belong between construction and dispose.
 */
public class RatForCapellaWrapper 
{
    /**
     * ProgId that startRatCom passes to ActiveXComponent to create the COM object.
     */
    String RatForCapellaProgId = "Rqa.Authoring.Plugin.Capella.RatForCapella";
    /**
     * Interface id given to QueryInterface by ConfigureLink, ConfigureModuleLink and
     * SynchronizeModule; those three methods are called on that interface rather than on the
     * default dispatch.
     */
    String RatForCapellaExtGuid = "{34BE2E4C-C3F2-42BF-9BA1-D4823830B72E}";
    ActiveXComponent comComponent;
    DispatchEvents comevents;
	/**
	 * Absolute path of the temporary DLL copy, set only after the library has loaded;
	 * disposeRatCom uses it to schedule the file for deletion.
	 */
	String jacobTempFileName = null;

	/**
	 * COM method names looked up by name at call time, so each must match the component's exported
	 * name exactly.
	 */
	public static final String AuthorNewRequirementSimpleInvokeName = "AuthorNewRequirementSimple";
	public static final String AuthorNewRequirementAdvancedInvokeName = "AuthorNewRequirementAdvanced";
	public static final String AuthorRequirementSimpleInvokeName = "AuthorRequirementSimple";
	public static final String AuthorRequirementAdvancedInvokeName = "AuthorRequirementAdvanced";
	public static final String ExtractPlainTextFromRtfInvokeName = "ExtractPlainTextFromRtf";
	public static final String ConfigureLinkInvokeName = "ConfigureLink";
	/**
	 * The value sent to COM is "ConfigureModuleLink", which is the method the Java
	 * ConfigureModuleLink wrapper calls.
	 */
	public static final String ConfigureLinkModuleInvokeName = "ConfigureModuleLink";
	public static final String ShowRequirementsInvokeName = "ShowRequirements";
	public static final String SynchronizeModuleInvokeName = "SynchronizeModule";
	public static final String TestLicenseInvokeName = "TestLicense";
	public static final String ShowConfigurationInvokeName = "ShowConfiguration";
	public static final String ChangeSesServerInvokeName = "ChangeSesServer";
	public static final String ChangeRepositoryInvokeName = "ChangeRepository";
	public static final String ReloadOntologyInvokeName = "ReloadOntology";
	public static final String ShowAboutInvokeName = "ShowAbout";
	public static final String ShowHelpInvokeName = "ShowHelp";
	/**
	 * Read as a property through getPropertyAsInt in GetLastError, not invoked as a method.
	 */
	public static final String LastErrorInvokeName = "LastError";
	public static final String GetLastErrorMessageInvokeName = "GetLastErrorMessage";
	public static final String ShowLastErrorMessageInvokeName = "ShowLastErrorMessage";

	/**
	 * The boolean returned by loadJacobLibrary is discarded here, so a load failure shows only as
	 * the printed stack trace.
	 */
	private void loadComInteropLibrary()
	{
		loadJacobLibrary();
	}

	/**
	 * Copies the native DLL from a file: URL into a fresh temp file, points jacob.dll.path at that
	 * copy and asks LibraryLoader to load it. Returns true only if every step completes; any
	 * Throwable gives false.
	 */
	public boolean loadJacobLibrary()
	{
		boolean success = false;

		try
		{
			String jacobDllResourceName = "/" + LibraryLoader.getPreferredDLLName() + ".dll";

			// When the jacob.dll.path system property is already set, it names the source file;
			// otherwise a fixed path in the Windows system directory is used. Either way the
			// source is opened as a file: URL.
			String jacobDllPath = System.getProperty("jacob.dll.path");

			if(jacobDllPath != null)
			{
				jacobDllResourceName = "file:///" + jacobDllPath;
			}
			else
			{
				jacobDllResourceName = "file:///c:\\windows\\system32\\jacob-1.19-x64.dll";
			}

			//get a reader for the DLL
			java.io.InputStream inputStream = new java.net.URL(jacobDllResourceName).openStream();

			//create a temp file to store the DLL
			java.io.File temporaryDll = java.io.File.createTempFile(LibraryLoader.getPreferredDLLName(), ".dll");
			java.io.FileOutputStream outputStream = new java.io.FileOutputStream(temporaryDll);

			//read in the DLL data and write it to the temp file
			byte[] array = new byte[8192];
			// read returns the number of bytes read, or -1 at end of stream, and only that many
			// bytes are written. For example, a last chunk of 300 bytes writes 300 bytes, not the
			// full 8192-byte buffer.
			for (int i = inputStream.read(array); i != -1; i = inputStream.read(array))
			{
				outputStream.write(array, 0, i);
			}

			//close the file so that it can be loaded
			outputStream.close();

			//load the Jacob library from this temp file
			System.setProperty("jacob.dll.path", temporaryDll.getPath());

			// The property must be set first because LibraryLoader reads jacob.dll.path to locate
			// the file. This replaces the caller's original property value with the temp copy's
			// path.
			com.jacob.com.LibraryLoader.loadJacobLibrary();
			// Recorded only after a successful load, so a failed load leaves no file to clean up
			// in disposeRatCom.
			jacobTempFileName = temporaryDll.getAbsolutePath();
			success = true;
		}
		catch (Throwable e)
		{
			// Catching Throwable also covers errors from native loading such as
			// UnsatisfiedLinkError; the method then returns false.
			disposeRatCom();
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Creates the component only when none exists, so a repeated call is a no-op. DispatchEvents
	 * routes each COM event to the public method of this object with the same name that takes a
	 * Variant array.
	 */
	private void startRatCom() {
		if(comComponent == null) {
			try {
				comComponent = new ActiveXComponent(RatForCapellaProgId);
		        comevents = new DispatchEvents(comComponent, this);
			} catch(Throwable thrw) {
				// Releases whatever was created and rethrows, so the constructor fails instead of
				// returning a wrapper without a component.
				disposeRatCom();
				throw thrw;
			}
		}
	}
	
    /**
     * Releases the event sink before the component it was attached to, and nulls each field, so
     * calling this more than once is harmless.
     */
    private void disposeRatCom() {    	
    	if(comevents != null) {
    		comevents.safeRelease();
    		comevents = null;
    	}
		if(comComponent != null) {
			comComponent.safeRelease();
			comComponent = null;
		}    	
		if(jacobTempFileName != null)
		{
			java.io.File jacobTempFile = new java.io.File(jacobTempFileName);
			if(jacobTempFile.exists())
			{
				// deleteOnExit defers removal to JVM shutdown, because the DLL remains loaded in
				// the process until then.
				jacobTempFile.deleteOnExit();
			}
		}
    }
    
    /**
     * The native library must be loaded before startRatCom builds the ActiveXComponent, which
     * needs it.
     */
    public RatForCapellaWrapper() {
		loadComInteropLibrary();
    	startRatCom();
    }


    
    /**
     * Creates a new requirement through COM. Variant("", true) builds by-reference string Variants
     * that the COM method can overwrite. The outputs are appended to the caller's buffers only
     * when the integer result is positive; zero or negative leaves them untouched. The buffers are
     * appended to, not cleared, so pass empty ones to get only the new values.
     */
    public int AuthorNewRequirementSimple(String dbName, String prjName, String prjCode, String blockName, String blockCode, StringBuffer editedTextBuffer, StringBuffer linkedItemsSrl) {
        int result = 0;

        Variant varDbName = new Variant(dbName);
        Variant varPrjName = new Variant(prjName);
        Variant varPrjCode = new Variant(prjCode);
    	Variant varBlockName = new Variant(blockName);
    	Variant varBlockCode = new Variant(blockCode);
    	Variant varEditedTextRef = new Variant("", true);
    	Variant varLinkedItemsRef = new Variant("", true);
		Variant varRes = comComponent.invoke(AuthorNewRequirementSimpleInvokeName, new Variant[] {varDbName, varPrjName, varPrjCode, varBlockName, varBlockCode, varEditedTextRef, varLinkedItemsRef});
		
		result = varRes.getInt();
		if(result > 0) {
			editedTextBuffer.append(varEditedTextRef.getStringRef());
			linkedItemsSrl.append(varLinkedItemsRef.getStringRef());
		}	    	
		return result;
	}

    /**
     * Same flow as AuthorNewRequirementSimple, with blockRequirementSrl inserted as the sixth
     * argument. invoke passes arguments by position, so the array order must match the COM
     * signature.
     */
    public int AuthorNewRequirementAdvanced(String dbName, String prjName, String prjCode, String blockName, String blockCode, String blockRequirementSrl, StringBuffer editedTextBuffer, StringBuffer linkedItemsSrl) {
        int result = 0;

        Variant varDbName = new Variant(dbName);
        Variant varPrjName = new Variant(prjName);
        Variant varPrjCode = new Variant(prjCode);
    	Variant varBlockName = new Variant(blockName);
    	Variant varBlockCode = new Variant(blockCode);
    	Variant varRequirementsSrl = new Variant(blockRequirementSrl);
    	Variant varEditedTextRef = new Variant("", true);
    	Variant varLinkedItemsRef = new Variant("", true);
		Variant varRes = comComponent.invoke(AuthorNewRequirementAdvancedInvokeName, new Variant[] {varDbName, varPrjName, varPrjCode, varBlockName, varBlockCode, varRequirementsSrl, varEditedTextRef, varLinkedItemsRef});
		
		result = varRes.getInt();
		if(result > 0) {
			editedTextBuffer.append(varEditedTextRef.getStringRef());
			linkedItemsSrl.append(varLinkedItemsRef.getStringRef());    		
		}	    	
		return result;
	}

    /**
     * Edits an existing requirement given its id, title and current text, using the same
     * positive-result rule for copying the two outputs.
     */
    public int AuthorRequirementSimple(String dbName, String prjName, String prjCode, String blockName, String blockCode, String reqId, String reqTitle, String reqText, StringBuffer editedTextBuffer, StringBuffer linkedItemsSrl) {
        int result = 0;

        Variant varDbName = new Variant(dbName);
        Variant varPrjName = new Variant(prjName);
        Variant varPrjCode = new Variant(prjCode);
    	Variant varBlockName = new Variant(blockName);
    	Variant varBlockCode = new Variant(blockCode);
    	Variant varReqId = new Variant(reqId);
    	Variant varReqTitle = new Variant(reqTitle);
    	Variant varReqText = new Variant(reqText);
    	Variant varEditedTextRef = new Variant("", true);
    	Variant varLinkedItemsRef = new Variant("", true);
		Variant varRes = comComponent.invoke(AuthorRequirementSimpleInvokeName, new Variant[] {varDbName, varPrjName, varPrjCode, varBlockName, varBlockCode, varReqId, varReqTitle, varReqText, varEditedTextRef, varLinkedItemsRef});
		
		result = varRes.getInt();
		if(result > 0) {
			editedTextBuffer.append(varEditedTextRef.getStringRef());
			linkedItemsSrl.append(varLinkedItemsRef.getStringRef());    		
		}	    	
		return result;
	}

    /**
     * Combines the inputs of AuthorRequirementSimple with blockRequirementSrl, placed ninth, ahead
     * of the two by-reference outputs.
     */
    public int AuthorRequirementAdvanced(String dbName, String prjName, String prjCode, String blockName, String blockCode, String reqId, String reqTitle, String reqText, String blockRequirementSrl, StringBuffer editedTextBuffer, StringBuffer linkedItemsSrl) {
        int result = 0;

        Variant varDbName = new Variant(dbName);
        Variant varPrjName = new Variant(prjName);
        Variant varPrjCode = new Variant(prjCode);
    	Variant varBlockName = new Variant(blockName);
    	Variant varBlockCode = new Variant(blockCode);
    	Variant varReqId = new Variant(reqId);
    	Variant varReqTitle = new Variant(reqTitle);
    	Variant varReqText = new Variant(reqText);
    	Variant varRequirementsSrl = new Variant(blockRequirementSrl);
    	Variant varEditedTextRef = new Variant("", true);
    	Variant varLinkedItemsRef = new Variant("", true);
		Variant varRes = comComponent.invoke(AuthorRequirementAdvancedInvokeName, new Variant[] {varDbName, varPrjName, varPrjCode, varBlockName, varBlockCode, varReqId, varReqTitle, varReqText, varRequirementsSrl, varEditedTextRef, varLinkedItemsRef});
		
		result = varRes.getInt();
		if(result > 0) {
			editedTextBuffer.append(varEditedTextRef.getStringRef());
			linkedItemsSrl.append(varLinkedItemsRef.getStringRef());    		
		}	    	
		return result;
	}

    /**
     * The by-reference output starts out holding rtfText itself, but the buffer receives its final
     * value only when the boolean result is true.
     */
    public boolean ExtractPlainTextFromRtf(String rtfText, StringBuffer plainTextBuffer) {
    	boolean result = false;

    	Variant varRtfText = new Variant(rtfText);
		Variant varPlainTextRef = new Variant(rtfText, true);
		Variant varRes = comComponent.invoke(ExtractPlainTextFromRtfInvokeName, new Variant[] {varRtfText, varPlainTextRef});

		result = varRes.getBoolean();
		if(result) {
			plainTextBuffer.append(varPlainTextRef.getStringRef());
		}	    	
		return result;
	}

    /**
     * Calls through the extended interface. A null link becomes an empty string so that both the
     * input and the by-reference Variants are built from a string; on success, the possibly
     * changed link is appended to linkBuffer.
     */
    public boolean ConfigureLink(String modelName, String link, StringBuffer linkBuffer) {
    	boolean result = false;
    	
    	if(link == null) link = "";
    	
		Dispatch ext = comComponent.QueryInterface(RatForCapellaExtGuid);
		Variant varModelName = new Variant(modelName);
		Variant varLink = new Variant(link);
		Variant varLinkRef = new Variant(link, true);
		Variant varRes = Dispatch.call(ext, ConfigureLinkInvokeName, new Object[] {varModelName, varLink, varLinkRef});
		
		result = varRes.getBoolean();
		if(result) {
			linkBuffer.append(varLinkRef.getStringRef());
		}	    	
		return result;
	}

    /**
     * Calls through the extended interface, passing the current link as input and two empty
     * by-reference strings that receive the chosen link code and name. Both are appended only on a
     * true result.
     */
    public boolean ConfigureModuleLink(String moduleId, String moduleName, String currentLink, StringBuffer linkCode, StringBuffer linkName) {
    	boolean result = false;

		Dispatch ext = comComponent.QueryInterface(RatForCapellaExtGuid);
		Variant varModuleId = new Variant(moduleId);
		Variant varModuleName = new Variant(moduleName);
		Variant varCurrentLink = new Variant(currentLink);
		Variant varLinkCodeRef = new Variant("", true);
		Variant varLinkNameRef = new Variant("", true);
		Variant varRes = Dispatch.call(ext, ConfigureLinkModuleInvokeName, new Object[] {varModuleId, varModuleName, varCurrentLink, varLinkCodeRef, varLinkNameRef});
		
		result = varRes.getBoolean();
		if(result) {
			linkCode.append(varLinkCodeRef.getStringRef());
			linkName.append(varLinkNameRef.getStringRef());
		}	    	
		return result;
	}

    /**
     * Sends eight string arguments on the default dispatch and returns only the boolean result; no
     * value is written back to the caller.
     */
    public boolean ShowRequirements(String dbName, String prjName, String prjCode, String blockName, String blockCode, String blockRequirementSrl, String parentFolderCode, String parentFolderName) {
    	boolean result = false;
    	
        Variant varDbName = new Variant(dbName);
        Variant varPrjName = new Variant(prjName);
        Variant varPrjCode = new Variant(prjCode);
    	Variant varBlockName = new Variant(blockName);
    	Variant varBlockCode = new Variant(blockCode);
    	Variant varRequirementsSrl = new Variant(blockRequirementSrl);
    	Variant varParentFolderCode = new Variant(parentFolderCode);
    	Variant varParentFolderName = new Variant(parentFolderName);
		Variant varRes = comComponent.invoke(ShowRequirementsInvokeName, new Variant[] {varDbName, varPrjName, varPrjCode, varBlockName, varBlockCode, varRequirementsSrl, varParentFolderCode, varParentFolderName});
		result = varRes.getBoolean();
		return result;
	}

    /**
     * Uses the extended interface like ConfigureLink, with eight string arguments, and returns
     * only the boolean result.
     */
    public boolean SynchronizeModule(String dbName, String prjName, String prjCode, String blockName, String blockCode, String currentLink, String moduleLinkCode,	 String blockRequirementSrl) {
    	boolean result = false;
    	
		Dispatch ext = comComponent.QueryInterface(RatForCapellaExtGuid);
        Variant varDbName = new Variant(dbName);
        Variant varPrjName = new Variant(prjName);
        Variant varPrjCode = new Variant(prjCode);
    	Variant varBlockName = new Variant(blockName);
    	Variant varBlockCode = new Variant(blockCode);
    	Variant varCurrentLink = new Variant(currentLink);
    	Variant varModuleLinkCode = new Variant(moduleLinkCode);    	
    	Variant varRequirementsSrl = new Variant(blockRequirementSrl);
    	Variant varRes = Dispatch.call(ext, SynchronizeModuleInvokeName, new Object[] {varDbName, varPrjName, varPrjCode, varBlockName, varBlockCode, varCurrentLink, varModuleLinkCode, varRequirementsSrl});
		
		result = varRes.getBoolean();
		return result;
	}

    /**
     * Like the no-argument calls that follow, invokes the method by name on the default dispatch
     * and returns the Variant's boolean value.
     */
    public boolean TestLicense() {
    	boolean result = false;
    	
		Variant varRes = comComponent.invoke(TestLicenseInvokeName);
		result = varRes.getBoolean();
		return result;
	}

    public boolean ShowConfiguration() {
    	boolean result = false;
    	
		Variant varRes = comComponent.invoke(ShowConfigurationInvokeName);
		result = varRes.getBoolean();
		return result;
	}

    public boolean ChangeSesServer() {
    	boolean result = false;
    	
		Variant varRes = comComponent.invoke(ChangeSesServerInvokeName);
		result = varRes.getBoolean();
		return result;
	}

    public boolean ChangeRepository() {
    	boolean result = false;
    	
		Variant varRes = comComponent.invoke(ChangeRepositoryInvokeName);
		result = varRes.getBoolean();
		return result;
	}

    public boolean ReloadOntology() {
    	boolean result = false;
    	
		Variant varRes = comComponent.invoke(ReloadOntologyInvokeName);
		result = varRes.getBoolean();
		return result;
	}

    public boolean ShowAbout() {
    	boolean result = false;
    	
		Variant varRes = comComponent.invoke(ShowAboutInvokeName);
		result = varRes.getBoolean();
		return result;
	}

    public boolean ShowHelp() {
    	boolean result = false;
    	
		Variant varRes = comComponent.invoke(ShowHelpInvokeName);
		result = varRes.getBoolean();
		return result;
	}

    /**
     * Reads the LastError property as an int instead of invoking a method.
     */
    public int GetLastError() {
		return comComponent.getPropertyAsInt(LastErrorInvokeName);
    }

    /**
     * Returns the COM result converted to a Java string with getString.
     */
    public String GetLastErrorMessage() {
		Variant varRes = comComponent.invoke(GetLastErrorMessageInvokeName);
		String result = varRes.getString();
		return result;
    }

    public boolean ShowLastErrorMessage() {
    	boolean result = false;
    	
		Variant varRes = comComponent.invoke(ShowLastErrorMessageInvokeName);
		result = varRes.getBoolean();
		return result;
    }

	/**
	 * startRatCom is private, so after dispose this instance cannot recreate its component; a new
	 * wrapper is needed for further calls.
	 */
	public void dispose() {
		disposeRatCom();
	}

    /**
     * Receives the Notify event and deliberately does nothing with it.
     */
    public void Notify(Variant[] args) {
    	
    }
    
    /**
     * Runs only when exactly three arguments arrive; otherwise the event is ignored and the
     * by-reference third argument is left unchanged. The listener fills srl, and its text is
     * written back through putStringRef, so the result is an empty string if nothing is appended.
     */
    public void NeedElements(Variant[] args) {
    	if(args.length == 3) {
    		String type = args[0].getString();
    		String query = args[1].getString();
    		StringBuffer srl = new StringBuffer();
    		onNeedElements(type, query, srl);
    		args[2].putStringRef(srl.toString());
    	}
    }

    /**
     * AtomicInteger starts at 0, so the COM side receives 0 unless a listener sets a value.
     */
    public void NeedBlockArchitecture(Variant[] args) {
    	if(args.length == 1) {
    		AtomicInteger blockOrder = new AtomicInteger();
    		onNeedBlockArchitecture(blockOrder);
    		args[0].putIntRef(blockOrder.intValue());
    	}
	}
    
    /**
     * Forwards three input strings to the listener; nothing is written back.
     */
    public void RequirementUpdatedInGrid(Variant[] args) {
    	if(args.length == 3) {
    		String id = args[0].getString();
    		String newText = args[1].getString();
    		String linkedElementsSrl = args[2].getString();
    		onRequirementUpdatedInGrid(id, newText, linkedElementsSrl);
    	}
    }
    
    /**
     * The COM caller receives whatever the listener appended, or an empty string if there is no
     * listener.
     */
    public void NeedModelUri(Variant[] args) {
    	if(args.length == 1) {
    		StringBuffer uriBuffer = new StringBuffer();
    		onNeedModelUri(uriBuffer);
    		args[0].putStringRef(uriBuffer.toString());
    	}
    }
    
    /**
     * Same write-back pattern as NeedModelUri, carrying the configuration text instead.
     */
    public void NeedRatConfig(Variant[] args) {
    	if(args.length == 1) {
    		StringBuffer configBuffer = new StringBuffer();
    		onNeedRatConfig(configBuffer);
    		args[0].putStringRef(configBuffer.toString());
    	}
    }
    
    /**
     * Passes the new configuration string from the single argument to the listener.
     */
    public void NeedUpdateRatConfig(Variant[] args) {
    	if(args.length == 1) {
    		String newConfig = args[0].getString();
    		onNeedUpdateRatConfig(newConfig);
    	}
    }
    
    /**
     * Unlike the other handlers, this one does not check the argument count and fires for any
     * number of arguments.
     */
    public void NeedDeleteRatConfig(Variant[] args) {
    	onNeedDeleteRatConfig();
    }
    
    /**
     * Needs at least six arguments, and any beyond the sixth are ignored. The result starts false,
     * so without a listener the COM side receives false and three empty strings in arguments 2 to
     * 5.
     */
    public void RequestToCreateWorkproduct(Variant[] args) {
    	if(args.length > 5) {
    		String blockCode = args[0].getString();
    		String parentWorkproductCode = args[1].getString();
    		AtomicBoolean result = new AtomicBoolean(false);
    		StringBuffer newWorkproductCodeBuf = new StringBuffer();
    		StringBuffer errorCodeBuf = new StringBuffer();
    		StringBuffer errorMessageBuf = new StringBuffer();
    		onRequestToCreateWorkproduct(blockCode, parentWorkproductCode, result, newWorkproductCodeBuf, errorCodeBuf, errorMessageBuf);
    		args[2].putBooleanRef(result.get());
    		args[3].putStringRef(newWorkproductCodeBuf.toString());
    		args[4].putStringRef(errorCodeBuf.toString());
    		args[5].putStringRef(errorMessageBuf.toString());
    	}
    }
    
    /**
     * Same argument layout as RequestToCreateWorkproduct, except that the fourth argument carries
     * the deleted codes instead of a new code.
     */
    public void RequestToDeleteWorkproduct(Variant[] args) {
    	if(args.length > 5) {
    		String blockCode = args[0].getString();
    		String workproductCode = args[1].getString();
    		AtomicBoolean result = new AtomicBoolean(false);
    		ArrayList<String> deletedCodesList = new ArrayList<String>();
    		StringBuffer errorCodeBuf = new StringBuffer();
    		StringBuffer errorMessageBuf = new StringBuffer();
    		onRequestToDeleteWorkproduct(blockCode, workproductCode, result, deletedCodesList, errorCodeBuf, errorMessageBuf);
    		args[2].putBooleanRef(result.get());
    		// Joins the deleted codes with a trailing semicolon after each one, e.g. ["A","B"]
    		// becomes "A;B;". An empty list gives an empty string.
    		StringBuffer deletedCodes = new StringBuffer();
    		for(String code: deletedCodesList) {
    			deletedCodes.append(code);
    			deletedCodes.append(";");
    		}
    		args[3].putStringRef(deletedCodes.toString());
    		args[4].putStringRef(errorCodeBuf.toString());
    		args[5].putStringRef(errorMessageBuf.toString());
    	}
    }
    
    /**
     * Stays null until the first AddRatEventListener call, which is why every on* helper checks
     * for null first.
     */
    private ArrayList<IRatForCapellaEventListener> ratForCapellaListeners = null;

    /**
     * Clears the list before adding, so at most one listener is registered at a time and each call
     * replaces the previous one.
     */
    public void AddRatEventListener(IRatForCapellaEventListener listener)
    {
    	if(ratForCapellaListeners == null) ratForCapellaListeners = new ArrayList<IRatForCapellaEventListener>(); else ratForCapellaListeners.clear();
    	ratForCapellaListeners.add(listener);
    }

    /**
     * Each on* helper forwards to every registered listener in list order, and all listeners share
     * the same output objects. Note that the listener method called here is NeedElement, in the
     * singular.
     */
    private void onNeedElements(String type, String query, StringBuffer srl)
    {
    	if(ratForCapellaListeners != null)
    	{
    		for (IRatForCapellaEventListener l : ratForCapellaListeners)
    		{
    			 l.NeedElement(type, query, srl);
    		}
    	}
    }
    

    
    /**
     * The same AtomicInteger goes to each listener, so the value written back is whatever it holds
     * after the last one returns.
     */
    private void onNeedBlockArchitecture(AtomicInteger blockOrder)
    {
    	if(ratForCapellaListeners != null)
    	{
    		for (IRatForCapellaEventListener l : ratForCapellaListeners)
    		{
    			 l.NeedBlockArchitecture(blockOrder);
    		}
    	}
    }
    
    private void onRequirementUpdatedInGrid(String id, String newText, String linkedElementsSrl)
    {
    	if(ratForCapellaListeners != null)
    	{
    		for (IRatForCapellaEventListener l : ratForCapellaListeners)
    		{
    			 l.RequirementUpdatedInGrid(id, newText, linkedElementsSrl);
    		}
    	}
    }
    
    private void onNeedModelUri(StringBuffer uriBuffer)
    {
    	if(ratForCapellaListeners != null)
    	{
    		for (IRatForCapellaEventListener l : ratForCapellaListeners)
    		{
    			l.NeedModelUri(uriBuffer);
    		}
    	}
    }
    
    private void onNeedRatConfig(StringBuffer configBuffer)
    {
    	if(ratForCapellaListeners != null)
    	{
    		for (IRatForCapellaEventListener l : ratForCapellaListeners)
    		{
    			l.NeedRatConfig(configBuffer);
    		}
    	}
    }
    
    private void onNeedUpdateRatConfig(String newConfig)
    {
    	if(ratForCapellaListeners != null)
    	{
    		for (IRatForCapellaEventListener l : ratForCapellaListeners)
    		{
    			l.NeedUpdateRatConfig(newConfig);
    		}
    	}
    }
    
    private void onNeedDeleteRatConfig()
    {
    	if(ratForCapellaListeners != null)
    	{
    		for (IRatForCapellaEventListener l : ratForCapellaListeners)
    		{
    			l.NeedDeleteRatConfig();
    		}
    	}
    }

    /**
     * The result flag and the three buffers are shared across listeners and then written back by
     * RequestToCreateWorkproduct.
     */
    private void onRequestToCreateWorkproduct(String blockCode, String parentWorkproductCode, AtomicBoolean result, StringBuffer newWorkproductCodeBuf, StringBuffer errorCodeBuf, StringBuffer errorMessageBuf)
    {
    	if(ratForCapellaListeners != null)
    	{
    		for (IRatForCapellaEventListener l : ratForCapellaListeners)
    		{
    			l.RequestToCreateWorkproduct(blockCode, parentWorkproductCode, result, newWorkproductCodeBuf, errorCodeBuf, errorMessageBuf);
    		}
    	}
    }
    
    /**
     * Listeners add codes to the shared deletedCodes list, which the caller then joins into a
     * semicolon-terminated string.
     */
    private void onRequestToDeleteWorkproduct(String blockCode, String workproductCode, AtomicBoolean result, ArrayList<String> deletedCodes, StringBuffer errorCodeBuf, StringBuffer errorMessageBuf)
    {
    	if(ratForCapellaListeners != null)
    	{
    		for (IRatForCapellaEventListener l : ratForCapellaListeners)
    		{
    			l.RequestToDeleteWorkproduct(blockCode, workproductCode, result, deletedCodes, errorCodeBuf, errorMessageBuf);
    		}
    	}
    }
  	
}
