/*
 * Refreshes cached web resources in stages driven by the server's replies. start builds the base
 * query and runs advanceStage on a new thread. Each reply returns through WebUpdateCallback to
 * onResponse, which stores data and calls advanceStage again, so requests run one after another.
 * Stage 11 checks every main table, stage 12 each option table, and stage 13 downloads the files
 * an option table lists before moving to the next one. Stage 6 ends the run and is announced with
 * notice 68004, while a missing reply posts an error and stops the chain.
 */
package com.drateto.loginflow;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebResourceUpdater {

	private FlowSettings settings;

	/**
	 * Rows of file_version, file_name and file_path for the option table being processed.
	 */
	private String[][] fileTable;

	private String baseQuery;

	/**
	 * Position in mainTables during stage 11 and in optionTables during stages 12 and 13.
	 */
	private int tableIndex = 0;

	private int fileIndex = 0;

	private int stage;

	/**
	 * Passed by WebUpdateCallback as the url argument of onResponse, so cache entries are named
	 * after the key.
	 */
	String currentKey;

	String currentKeyVersion;

	Thread updateThread;

	private Runnable updateRunnable = new WebUpdateTask(this);

	private ResponseListener updateCallback = new WebUpdateCallback(this);

	public void start() {

		StringBuilder building;
		settings = FlowManager.getInstance().getSettings();

		stage = 11;
		building = ApiUrls.buildBaseUrl(ApiUrls.fileParamsPath, settings);
		baseQuery = building.toString();

		File wf = settings.context.getFileStreamPath("web");
		if (!wf.exists())
			wf.mkdirs();

		updateThread = null;
		updateThread = new Thread(updateRunnable);
		updateThread.start();
	}

	/**
	 * Returns "0" when no version was ever stored for the key.
	 */
	private String readLocalVersion(String key) {
		String versionKey = key + "_Version";
		byte[] bytes = CacheStore.loadVersionBytes(settings.context, versionKey);
		if (bytes != null) {
			return CacheStore.decodeString(bytes);
		} else {
			return "0";
		}
	}

	/**
	 * Falls back to "0" when the body is not JSON or lacks key_ver.
	 */
	private String parseKeyVersion(byte[] response) {
		String keyVer = "0";
		String jsonString = CacheStore.decodeString(response);
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			keyVer = jsonObject.optString("key_ver", "0");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return keyVer;
	}

	final void advanceStage() {

		if (stage == 11) {
			// A null version makes requestKey send the locally stored version.
			String key = ApiUrls.mainTables[tableIndex];
			String keyVersion = null;
			requestKey(key, keyVersion);
		} else if (stage == 12) {
			String key = ApiUrls.optionTables[tableIndex];
			String keyVersion = "0";
			requestKey(key, keyVersion);
		} else if (stage == 13) {

			int i = fileIndex;
			boolean upToDate = true;
			// Scans from fileIndex for the first file whose stored version is missing or differs
			// from file_version, requests it and stops; the reply resumes the scan.
			for (; i < fileTable.length; i++) {

				String staffServer = fileTable[i][0];
				String key = fileTable[i][1];
				String path = fileTable[i][2];

				String versionKey = key + "_Version";
				byte[] bytes = CacheStore.loadVersionBytes(settings.context,
								versionKey);
				if (bytes == null) {
					upToDate = false;
				} else if (!staffServer.equals(CacheStore.decodeString(bytes))) {
					upToDate = false;

				}
				// While authChecked is set, every file counts as stale and is downloaded.
				if(true == FlowManager.getInstance().authChecked)
					upToDate = false;
				
				if (!upToDate) {
					fileIndex = i;
					requestFile(key, staffServer, path);
					break;
				}
			}

			// Also reached when fileTable is empty; moves on to the next option table or finishes.
			if (upToDate) {
				tableIndex++;
				if (tableIndex >= ApiUrls.optionTables.length) {
					stage = 6;
					FlowStatus event = new FlowStatus(68004);
					FlowManager.getInstance().postNotice(event);
					return;
				} else {
					fileIndex = 0;
					fileTable = null;
					stage = 12;
					// Recurses once to request the next option table's list.
					advanceStage();
				}
			}
		}
	}

	public void requestKey(String key, String version) {
		currentKey = key;
		if (version == null) {
			currentKeyVersion = readLocalVersion(key);
		} else {
			currentKeyVersion = version;
		}
		String urlString = baseQuery + "&key=" + currentKey + "&key_ver=" + currentKeyVersion;
		FlowListener client = FlowManager.getInstance().getHttpClient();
		client.requestLogin(urlString, true, updateCallback);
	}

	/**
	 * file_path is used as the whole request URL, without the base query.
	 */
	public void requestFile(String key, String keyVersion, String filePath) {
		currentKey = key;
		currentKeyVersion = keyVersion;
		FlowListener client = FlowManager.getInstance().getHttpClient();
		client.requestLogin(filePath, true, updateCallback);
	}

	// 0: nothing new, 1: new data, 2: no response
	private int checkResponse(byte[] data) {
		int status = 0;
		if (data != null) {
			try {
				String json = CacheStore.decodeString(data);
				JSONObject jsonObject = new JSONObject(json);

				// If rc is 304 the code field is never read; otherwise a missing code throws and
				// the catch returns 1.
				if (jsonObject.has("rc") && jsonObject.getString("rc").equals("304")
						|| jsonObject.getString("code").equals("0")) {
					status = 0;
				} else {
					status = 1;
				}
			} catch (Exception ex) {
				status = 1;
				ex.printStackTrace();
			}

		} else {
			status = 2;
		}
		return status;
	}

	/**
	 * In every stage a null reply posts NO_FILE_OR_OPEN and makes no further request, which ends
	 * the update.
	 */
	void onResponse(String url, String key, byte[] data) {
		if (stage == 11) {
			int status = checkResponse(data);
			Logger.log("status==" + stage + "==" + status + "=="+url+"=="+CacheStore.decodeString(data));
			if (status == 0 || status == 1) {
				if (status == 1) {
					// New data is stored under the table name with its key_ver, and unchanged
					// tables keep their cache.
					CacheStore.writeBytes(settings.context, url, data);
					String versionKey = url + "_Version";
					String finalVersion = parseKeyVersion(data);
					CacheStore.writeBytes(settings.context, versionKey, CacheStore.encodeString(finalVersion));
				}
				// After the last main table the index resets to 0 and stage 12 begins.
				tableIndex++;
				if (tableIndex >= ApiUrls.mainTables.length) {
					tableIndex = 0;
					stage = 12;
				}
				advanceStage();
			} else if (status == 2) {
				FlowManager.getInstance().postError(settings.getMessage("NO_FILE_OR_OPEN", currentKey));
			}
		} else if (stage == 12) {
			int status = checkResponse(data);
			Logger.log("status==" + stage + "==" + status + "=="+url+"=="+CacheStore.decodeString(data));
			// An unchanged option table skips its file list entirely.
			if (status == 0) {
				tableIndex++;
				if (tableIndex >= ApiUrls.optionTables.length) {
					stage = 6;
					FlowStatus event = new FlowStatus(68004);
					FlowManager.getInstance().postNotice(event);
				} else {
					advanceStage();
				}
			} else if (status == 1) {
				String json = CacheStore.decodeString(data);
				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					// Missing fields default to 0 for the version and to empty strings for name
					// and path.
					fileTable = new String[jsonArray.length()][3];
					int i = 0;
					int length = jsonArray.length();
					JSONObject fileJsonObject;
					for (i = 0; i < length; i++) {
						fileJsonObject = jsonArray.getJSONObject(i);
						fileTable[i][0] = fileJsonObject.optString("file_version", "0");
						fileTable[i][1] = fileJsonObject.optString("file_name", "");
						fileTable[i][2] = fileJsonObject.optString("file_path", "");
					}

					stage = 13;
				} catch (Exception ex) {
					ex.printStackTrace();
					FlowManager.getInstance().postError(settings.getMessage("NO_FILE_OR_OPEN", currentKey));
					return;
				}
				// The table version is saved only after the file list parses, so a bad list is
				// fetched again next time.
				String versionKey = url + "_Version";
				String finalVersion = parseKeyVersion(data);
				CacheStore.writeBytes(settings.context, versionKey, CacheStore.encodeString(finalVersion));
				advanceStage();
			} else if (status == 2) {
				FlowManager.getInstance().postError(settings.getMessage("NO_FILE_OR_OPEN", currentKey));
			}
		} else if (stage == 13) {
			FlowStatus event;

			int status = data != null ? 1 : 2;
			Logger.log("status==" + stage + "==" + status + "=="+url);
			if (status == 1) {
				// staffServer holds the version key, staffLocal holds the server file_version, and
				// timestamp holds the file name.
				String staffServer = fileTable[fileIndex][1] + "_Version";
				String staffLocal = fileTable[fileIndex][0];
				String timestamp = fileTable[fileIndex][1];
				// Names ending in .zip are unpacked into the web folder; other files are cached
				// whole under the file name.
				if (timestamp.endsWith(".zip")) {
					try {
						unzipToWeb(settings.context, data);
					} catch (RuntimeException ex) {
						FlowManager.getInstance().postError(settings.getMessage("NO_FILE_OR_OPEN", currentKey));
						return;
					}
				} else {
					CacheStore.writeBytes(settings.context, timestamp, data);
				}
				CacheStore.writeBytes(settings.context, staffServer, CacheStore.encodeString(staffLocal));
				// Progress reports files done over total, for example status 2 and progress 5
				// after the second of five files.
				fileIndex++;
				event = new FlowStatus(stage);
				event.setStatus(fileIndex);
				event.setProgress(fileTable.length);
				FlowManager.getInstance().postStatus(event);

				advanceStage();
			} else if (status == 2) {
				FlowManager.getInstance().postError(settings.getMessage("NO_FILE_OR_OPEN", currentKey));
			}
		}
	}

	/**
	 * Extracts every entry into the web folder, creating directories as needed; any failure is
	 * rethrown as RuntimeException so onResponse can post an error.
	 */
	private void unzipToWeb(Context context, byte[] zipBytes) {
		try {
			File wf = context.getFileStreamPath("web");
			ByteArrayInputStream bais = new ByteArrayInputStream(zipBytes);
			ZipInputStream zis = new ZipInputStream(bais);
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				String zipEntryName = entry.getName();

				// skip entries that would land outside the web folder
				File target = new File(wf, zipEntryName);
				if (!target.getCanonicalPath().startsWith(wf.getCanonicalPath() + File.separator))
					continue;

				if (true == entry.isDirectory()) {
					File file = new File(wf, zipEntryName);
					if (!file.exists())
						file.mkdirs();
					continue;
				}

				File f = new File(wf.getAbsolutePath(), zipEntryName);
				File parent = f.getParentFile();
				if (parent != null && !parent.exists())
					parent.mkdirs();

				FileOutputStream fos = new FileOutputStream(f);
				byte[] bytes = new byte[1024];

				int size;
				while ((size = zis.read(bytes)) != -1) {
					fos.write(bytes, 0, size);
					fos.flush();
				}
				fos.close();
			}

			zis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}
}
