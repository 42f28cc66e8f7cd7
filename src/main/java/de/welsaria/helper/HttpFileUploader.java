/*
 * Writes a multipart/form-data body by hand. writeField adds three text parts, rezeptid, user and
 * description, each opened by the boundary. Then the stream follows as the part "uploadedfile"
 * labeled image/jpeg, and the closing boundary ends the body. The response code is read only to
 * complete the exchange.
 */
package de.welsaria.helper;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a picture with its recipe id and user name to the web API as a multipart POST.
 */
public class HttpFileUploader {
	/**
	 * The boundary must not occur in any field value or in the image bytes, since nothing here
	 * escapes them.
	 */
	private static final String BOUNDARY = "*****uploadboundary*****";

	private final String url;
	private final String description;
	private final String fileName;
	private final String user;
	private final int rezeptId;

	public HttpFileUploader(String url, String description, String fileName, String user, int rezeptId) {
		this.url = url;
		this.description = description;
		this.fileName = fileName;
		this.user = user;
		this.rezeptId = rezeptId;
	}

	/**
	 * Uploads the stream's content and closes it. Errors are only printed.
	 */
	public void doStart(FileInputStream fis) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			writeField(dos, "rezeptid", String.valueOf(rezeptId));
			writeField(dos, "user", user);
			writeField(dos, "description", description);
			dos.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"uploadedfile\";filename=\""
					+ fileName + "\"\r\nContent-Type: image/jpeg\r\n\r\n");
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the stream, and the loop copies in chunks of up to
			// 1024 bytes.
			while ((length = fis.read(buffer)) > 0) {
				dos.write(buffer, 0, length);
			}
			dos.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
			dos.flush();
			dos.close();
			fis.close();

			// Reading the response code makes the connection send the request and wait for the
			// answer. The code itself is not used.
			conn.getResponseCode();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void writeField(DataOutputStream dos, String name, String value) throws IOException {
		dos.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
		// Values are written as UTF-8 bytes, while writeBytes keeps only the low byte of each
		// char. A null value throws NullPointerException here, which the IOException catch in
		// doStart does not handle.
		dos.write(value.getBytes("UTF-8"));
		dos.writeBytes("\r\n");
	}
}
