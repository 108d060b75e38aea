/*
 * Builds a multipart/form-data body in memory when Volley asks for it. Each getParams entry
 * becomes a text part, then each getByteData entry becomes a file part, and a closing delimiter
 * ends the body. Subclasses supply the parts by overriding those two methods. The NetworkResponse
 * is passed to the listener untouched, so callers read status and raw bytes themselves.
 */
package com.fennevex.mclientdesk.common.imageupload;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A Volley request that posts its parameters and byte parts as multipart/form-data.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";

    /**
     * Fixed per request from the clock at construction; the content type header and every part
     * delimiter must use this same value or the server cannot split the body.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Text parts go before file parts; within each group the order is the map's iteration
            // order.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeTextPart(bos, entry.getKey(), entry.getValue());
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    writeDataPart(bos, entry.getKey(), entry.getValue());
                }
            }
            // The closing delimiter is the boundary with two trailing hyphens, for example
            // --apiclient-123-- followed by CRLF.
            write(bos, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            return bos.toByteArray();
        } catch (IOException e) {
            // On a write failure the stack trace is printed and null is returned instead of a
            // partial body.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The file parts to upload, keyed by their form field name.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // A null map means no file parts; getBody skips it.
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is wrapped as a success unchanged, with a cache entry parsed from its
        // headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // With no listener the response is simply dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * Writes the delimiter line, a disposition naming the field, a text/plain type naming the
     * params encoding, a blank line, the value and a CRLF; a null value is sent as an empty
     * string.
     */
    private void writeTextPart(ByteArrayOutputStream bos, String name, String value) throws IOException {
        write(bos, TWO_HYPHENS + boundary + LINE_END);
        write(bos, "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
        write(bos, "Content-Type: text/plain; charset=" + getParamsEncoding() + LINE_END);
        write(bos, LINE_END);
        bos.write((value == null ? "" : value).getBytes(getParamsEncoding()));
        write(bos, LINE_END);
    }

    private void writeDataPart(ByteArrayOutputStream bos, String name, DataPart part) throws IOException {
        // A null part is skipped whole, with no delimiter written.
        if (part == null) {
            return;
        }
        // Without a file name the field name is reused as the filename.
        String fileName = part.getFileName() != null ? part.getFileName() : name;
        write(bos, TWO_HYPHENS + boundary + LINE_END);
        write(bos, "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + LINE_END);
        // The Content-Type line is left out when the type is null or empty.
        if (part.getType() != null && part.getType().length() > 0) {
            write(bos, "Content-Type: " + part.getType() + LINE_END);
        }
        write(bos, LINE_END);
        // Null content still yields the part, just with an empty body.
        if (part.getContent() != null) {
            bos.write(part.getContent());
        }
        write(bos, LINE_END);
    }

    /**
     * Header text uses the params encoding too, the same one as text values.
     */
    private void write(ByteArrayOutputStream bos, String text) throws UnsupportedEncodingException {
        byte[] bytes = text.getBytes(getParamsEncoding());
        bos.write(bytes, 0, bytes.length);
    }

    /**
     * A file part of the multipart body.
     */
    public static class DataPart {
        /**
         * All three fields start null, and writeDataPart handles each null case.
         */
        private String fileName;
        private byte[] content;
        private String type;

        public DataPart() {
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public void setContent(byte[] content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
