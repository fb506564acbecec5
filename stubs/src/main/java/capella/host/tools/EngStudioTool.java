/*
 * Stand-in for the SES Windows COM tool (ProgID Engineering.Studio.Plugin.Capella.CapellaEngStudioPlugin)
 * that the SES plug-in drives through JACOB. It has exactly the members the plug-in's wrapper calls.
 *
 * The wrapper reads no result: a call succeeds when it returns and fails when it throws, as a COM
 * call fails with an error HRESULT. So every member returns null (an empty Variant, as a COM method
 * without a result) and refuses by throwing ComFailException with the reason.
 * QueryInterface on the extension interface gives this same object, so Connect, Disconnect and
 * ShowInteroperability live here too. The tool fires no events.
 */
package capella.host.tools;

import java.io.File;

import com.jacob.com.ComFailException;
import com.jacob.com.Variant;

public class EngStudioTool {
	/** The representations file and the project id of the connection; both null when disconnected. */
	private String connectedFile;
	private String connectedProjectId;

	/** Connect(fileName, projectId): connects to an existing .aird file; the same project may reconnect. */
	public synchronized Object Connect(Variant[] args) {
		expectArgs("Connect", args, 2);
		String fileName = args[0] == null ? null : args[0].getString();
		String projectId = args[1] == null ? null : args[1].getString();
		if (fileName == null || fileName.isBlank()) {
			throw new ComFailException("Connect: no project file name");
		}
		if (!new File(fileName).isFile()) {
			throw new ComFailException("Connect: project file not found: " + fileName);
		}
		if (!fileName.endsWith(".aird")) {
			throw new ComFailException("Connect: not a representations file (.aird): " + fileName);
		}
		if (projectId == null || projectId.isBlank()) {
			throw new ComFailException("Connect: no project id");
		}
		if (connectedProjectId != null && !connectedProjectId.equals(projectId)) {
			throw new ComFailException("Connect: already connected to project " + connectedProjectId);
		}
		connectedFile = fileName;
		connectedProjectId = projectId;
		return null;
	}

	/** Disconnect(): forgets the connection; refused when nothing is connected. */
	public synchronized Object Disconnect(Variant[] args) {
		expectArgs("Disconnect", args, 0);
		requireConnection("Disconnect");
		connectedFile = null;
		connectedProjectId = null;
		return null;
	}

	/** ShowInteroperability(): works only while connected. */
	public synchronized Object ShowInteroperability(Variant[] args) {
		expectArgs("ShowInteroperability", args, 0);
		requireConnection("ShowInteroperability");
		return null;
	}

	public Object ConfigureRepository(Variant[] args) {
		expectArgs("ConfigureRepository", args, 0);
		return null;
	}

	/** ChangeSesServer(): the server can't change under an open connection. */
	public synchronized Object ChangeSesServer(Variant[] args) {
		expectArgs("ChangeSesServer", args, 0);
		if (connectedProjectId != null) {
			throw new ComFailException("ChangeSesServer: disconnect from project " + connectedProjectId + " first");
		}
		return null;
	}

	/** TestLicense(): the stand-in holds no licence, so the test always fails. */
	public Object TestLicense(Variant[] args) {
		expectArgs("TestLicense", args, 0);
		throw new ComFailException("TestLicense: no valid plug-in licence");
	}

	/** SelectPluginLicense(): the stand-in holds no licence to select, so it always fails. */
	public Object SelectPluginLicense(Variant[] args) {
		expectArgs("SelectPluginLicense", args, 0);
		throw new ComFailException("SelectPluginLicense: no plug-in licence available");
	}

	public Object ShowAbout(Variant[] args) {
		expectArgs("ShowAbout", args, 0);
		return null;
	}

	public Object ShowLog(Variant[] args) {
		expectArgs("ShowLog", args, 0);
		return null;
	}

	public Object ShowHelp(Variant[] args) {
		expectArgs("ShowHelp", args, 0);
		return null;
	}

	private void requireConnection(String member) {
		if (connectedProjectId == null) {
			throw new ComFailException(member + ": not connected");
		}
	}

	/** A COM member called with the wrong number of arguments fails, as with DISP_E_BADPARAMCOUNT. */
	private static void expectArgs(String member, Variant[] args, int count) {
		int given = args == null ? 0 : args.length;
		if (given != count) {
			throw new ComFailException(member + ": expected " + count + " argument(s), got " + given);
		}
	}
}
