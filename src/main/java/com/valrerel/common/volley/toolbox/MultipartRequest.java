/*
 * Builds a multipart/form-data POST body from the files in MultipartParams, one part per entry in
 * insertion order. getBody is overridden, so getParams is not used and no plain form fields are
 * sent.
 */
package com.valrerel.common.volley.toolbox;

import com.valrerel.common.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

/** POSTs each file of the params as a multipart/form-data part. */
public class MultipartRequest extends StringRequest {
    /**
     * The boundary is fixed when the class loads, so every instance uses the same value.
     * getBodyContentType and getBody both read it.
     */
    private static final String BOUNDARY = "----ValrerelBoundary" + System.currentTimeMillis();
    private final MultipartParams mFiles;

    public MultipartRequest(String url, MultipartParams files, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, url, listener, errorListener);
        mFiles = files;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, File> e : mFiles.entrySet()) {
            String name = e.getValue().getName();
            String type = URLConnection.guessContentTypeFromName(name);
            // Each part header carries the map key as the field name and the file's own name as
            // filename. The type is guessed from the extension, for example image/jpeg for a.jpg,
            // and falls back to application/octet-stream.
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + name
                    + "\"\r\nContent-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
            // Every file is read completely into memory, so the body's size is the sum of all the
            // files plus the headers.
            copy(new FileInputStream(e.getValue()), out);
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing delimiter ends the body. With no files, the body is just this line.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }
}
