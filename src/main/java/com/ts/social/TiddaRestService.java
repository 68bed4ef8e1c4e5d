/*
 * Sends one JSON POST per call and keeps the reply body as a string. Set jsonData, and port if it
 * is not 80, before calling executePostRequest, then read outJson. A call that throws leaves
 * outJson as it was. The fields are shared, so one instance carries one request at a time.
 */
package com.ts.social;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts jsonData to the studio's server at host:port and keeps the reply in outJson.
 */
public class TiddaRestService {

	String host;
	public int port = 80;
	public String jsonData = "";
	public String outJson = "";

	public TiddaRestService(String host) {
		this.host = host;
	}

	/**
	 * Posts jsonData to http://host:port/command; an error status or a failed connection throws.
	 */
	public void executePostRequest(String command) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http", host, port, "/" + command)
				.openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(jsonData.getBytes(StandardCharsets.UTF_8));
			}
			// getInputStream throws an IOException for an error status, so only a successful reply
			// reaches outJson.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads up to 4096 bytes at a time until read returns -1 at the end of the stream.
				for (int read; (read = in.read(buffer)) > 0;)
					reply.write(buffer, 0, read);
				outJson = reply.toString("UTF-8");
			}
		} finally {
			// Runs even when writing or reading throws.
			connection.disconnect();
		}
	}
}
