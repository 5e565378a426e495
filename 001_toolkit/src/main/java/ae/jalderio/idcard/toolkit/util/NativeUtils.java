/*
 * Unpacks native libraries bundled as resources into a fresh temporary folder and loads them in
 * ascending key order. loadLibraryFromJar drives it: setSortedKeys reads a properties file mapping
 * integer keys to resource paths, extractLibs copies each resource to disk, and loadLibrary calls
 * System.load on each. The static fields carry state between these steps, so they must run in that
 * order.
 */
package ae.jalderio.idcard.toolkit.util;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.internal.ErrorCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class NativeUtils {
	private static final String LIB_32_CONFIG_FILE = "dllConfig_32.conf";
	private static final String LIB_64_CONFIG_FILE = "dllConfig_64.conf";
	private static final String TEMP_32_DIR_NAME = "ICATemp32Dir";
	private static final String TEMP_64_DIR_NAME = "ICATemp64Dir";

	/**
	 * prop and list hold the last config read, filePathsMap and dirPathFile the last extraction;
	 * loadLibrary and the cleanup in loadLibraryFromJar read them.
	 */
	private static Properties prop = null;
	private static List<Integer> list = null;
	private static Map<String, String> filePathsMap = null;
	private static File dirPathFile = null;

	private NativeUtils() {
		// restrict the constructor
	}

	/**
	 * This method is used to extract the libraries listed in the given config
	 * file from the <b>JAR</b> file into a temporary folder
	 * 
	 * @throws ToolkitException
	 *             this exception contains following error code <br/>
	 *             <ul>
	 *             <li>
	 *             {@link ErrorCode#NO_LIBS_TO_LOAD NO_LIBS_TO_LOAD}</li>
	 *             </ul>
	 */
	private static void extractLibs(String confFileName, String tempDirName)
			throws ToolkitException {
		setSortedKeys(confFileName);

		dirPathFile = null;
		File dllFile = null;
		String filename = null;
		String prefix = "";
		String suffix = null;
		String[] parts = null;

		filePathsMap = new HashMap<String, String>();

		// setSortedKeys leaves list null when the config resource is missing or has no keys, so
		// both cases end here.
		if (null == list || list.isEmpty())
			throw new ToolkitException(ErrorCode.NO_LIBS_TO_LOAD);

		File myfolder = new File(System.getProperty("java.io.tmpdir") + "\\ICA");

		// Removing the whole folder first clears extractions from earlier runs, so only the
		// current set remains.
		if (myfolder.exists()) {
			deleteDir(myfolder);
		}

		if (!myfolder.exists()) {
			myfolder.mkdir();
		}
		// The millisecond timestamp gives each extraction its own subfolder beside the removed
		// ones.
		dirPathFile = new File(myfolder + "\\" + tempDirName + new Date().getTime());
		dirPathFile.mkdir();

		for (Integer key : list) {
			String fileName = prop.getProperty(key.toString());
			parts = fileName.split("/");

			// A path with no slash yields a null filename and the exception below; "/win/abc.dll"
			// gives "abc.dll".
			filename = parts.length > 1 ? parts[parts.length - 1] : null;
			prefix = "";
			suffix = null;

			if (filename != null) {
				// The limit of 2 splits at the first dot only, so "abc.dll" gives "abc" and
				// ".dll", and "abc.x.dll" gives suffix ".x.dll".
				parts = filename.split("\\.", 2);
				prefix = parts[0];
				suffix = parts.length > 1 ? "." + parts[parts.length - 1] : null;
			}

			if (filename == null || prefix.length() < 3) {
				throw new IllegalArgumentException("The filename has to be at least 3 characters long.");
			}

			dllFile = new File(dirPathFile.getAbsolutePath() + "\\" + prefix + suffix);

			filePathsMap.put(key.toString(), dllFile.getAbsolutePath());

			byte[] buffer = new byte[1024];
			InputStream is = NativeUtils.class.getResourceAsStream(fileName);
			if (is == null) {
				throw new ToolkitException("File " + fileName + " was not found inside JAR.",
						ErrorCode.NO_LIBS_TO_LOAD);
			} else {
				OutputStream os = null;
				try {
					os = new FileOutputStream(dllFile);
					int readBytes;
					while ((readBytes = is.read(buffer)) != -1) {
						os.write(buffer, 0, readBytes);
					}
				} catch (IOException e) {
					throw new ToolkitException(e);
				} catch (Exception e) {
					throw new ToolkitException(e);
				} finally {
					try {
						if (null != os) {
							os.close();
						}
						if (null != is) {
							is.close();
						}
					} catch (Exception e1) {
						throw new ToolkitException(e1);
					}
				}
			}
		}
	}

	/**
	 * This method is used to load the libraries from given <b>JAR</b> file
	 * 
	 * @throws ToolkitException
	 *             this exception contains following error code <br/>
	 *             <ul>
	 *             <li>
	 *             {@link ErrorCode#NO_LIBS_TO_LOAD NO_LIBS_TO_LOAD}</li>
	 *             <li>
	 *             {@link ErrorCode#LIB_LOADING_FAILED LIB_LOADING_FAILED}
	 *             </li>
	 *             </ul>
	 */
	public static void loadLibraryFromJar() throws ToolkitException {
		// The 64-bit set is tried first; if any load fails its folder is removed and the 32-bit
		// set is extracted and tried, and only if that also fails is LIB_LOADING_FAILED thrown.
		extractLibs(LIB_64_CONFIG_FILE, TEMP_64_DIR_NAME);
		boolean loaded = loadLibrary();
		if (loaded) {
			return;
		} else {
			deleteDir(dirPathFile);
			extractLibs(LIB_32_CONFIG_FILE, TEMP_32_DIR_NAME);
			loaded = loadLibrary();
			if (loaded) {
				return;
			} else {
				deleteDir(dirPathFile);
				throw new ToolkitException(ErrorCode.LIB_LOADING_FAILED);
			}
		}
	}

	/**
	 * This method is used to delete files & folders extracted from <b>JAR</b>
	 * file
	 */
	private static void deleteDir(File file) {
		// Contents are removed first because File.delete cannot remove a non-empty directory;
		// listFiles returns null for a plain file, ending the recursion.
		File[] contents = file.listFiles();
		if (contents != null) {
			for (File f : contents) {
				deleteDir(f);
			}
		}
		file.delete();
	}

	/**
	 * This method is used to load the extracted libraries in the sorted key
	 * order
	 * 
	 * @return <code>true</code> if all libraries were loaded,
	 *         <code>false</code> otherwise
	 */
	private static boolean loadLibrary() {
		String filePath = null;

		try {
			// Indexing through the sorted list loads each library after those with lower keys.
			for (int i = 0; i < filePathsMap.size(); i++) {
				filePath = filePathsMap.get(list.get(i).toString());
				System.out.println("NativeUtils :: Lib Loading Path :: " + filePath);
				if (null == filePath) {
					continue;
				}
				// System.load needs an absolute path; an UnsatisfiedLinkError is an Error, caught
				// separately below, and makes the result false so the caller can fall back.
				System.load(filePath);
			}
			return true;
		} catch (UnsatisfiedLinkError e) {
			System.err.println("Error loading library : " + filePath + " : " + e.getMessage());
			return false;
		} catch (Exception e) {
			System.err.println("Error loading library : " + filePath + " : " + e.getMessage());
			return false;
		}
	}

	private static void setSortedKeys(String confFileName) {
		InputStream input = null;
		list = null;
		prop = null;

		try {
			// Resolved from the classpath root through the class loader; a missing resource leaves
			// list and prop null.
			input = NativeUtils.class.getClassLoader().getResourceAsStream(confFileName);
			if (null == input) {
				return;
			}

			prop = new Properties();
			prop.load(input);
			Enumeration setsEnum = prop.keys();

			if (null == setsEnum || !setsEnum.hasMoreElements()) {
				return;
			}

			list = new ArrayList<Integer>();
			while (setsEnum.hasMoreElements()) {
				String key = (String) setsEnum.nextElement();
				// Each key must be a decimal integer; a non-numeric key throws
				// NumberFormatException, which is not caught here.
				list.add(Integer.parseInt(key));
			}
			// Numeric sort, so keys 1, 2, 10 load in that order rather than the string order 1,
			// 10, 2.
			Collections.sort(list);

		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					// close failure is ignored
				}
			}
		}
	}
}
