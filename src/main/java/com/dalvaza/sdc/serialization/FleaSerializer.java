/*
 * Turns an SDCView into a length-prefixed binary record and back. serializeDocument writes
 * directives, metas and then parts through writeValues, writeString and writeBytes.
 * deserializeDocument reads them in the same order through the matching read helpers into a fresh
 * SDCViewImpl, so both sides must keep that order. Every int is the four-byte big-endian form that
 * DataOutputStream writes.
 */
package com.dalvaza.sdc.serialization;

import com.dalvaza.dataintegration.sdc.store.SDCView;
import com.dalvaza.dataintegration.sdc.store.SDCViewImpl;
import com.dalvaza.dataintegration.sdc.store.serialization.DocumentDescriptionSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The default serializer: a document's directives, metas and parts, each as a count of entries
 * followed by the entries; each name and value is an int length followed by its UTF-8 bytes. The
 * URI is not written; it is given back when reading.
 */
public class FleaSerializer implements DocumentDescriptionSerializer {

    @Override
    public byte[] serializeDocument(SDCView document) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray is taken, so every written byte is in the
        // buffer.
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            writeValues(out, document.getDirectives());
            // Example: metas {title: [The Sea]} become int 1, int 5, title, int 1, int 7, The Sea;
            // an empty directives map is just int 0.
            writeValues(out, document.getMetas());
            out.writeInt(document.getParts().size());
            for (Map.Entry<String, byte[]> part : document.getParts().entrySet()) {
                writeString(out, part.getKey());
                writeBytes(out, part.getValue());
            }
        }
        return bytes.toByteArray();
    }

    @Override
    public SDCView deserializeDocument(final String id, final byte[] data) throws IOException {
        // The URI comes from the caller, because the bytes hold none.
        SDCViewImpl document = new SDCViewImpl().setURI(id);
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            readValues(in, document.getDirectives());
            readValues(in, document.getMetas());
            // A count of zero or less reads no parts; a repeated name keeps the last bytes read.
            for (int i = in.readInt(); i > 0; i--) {
                String name = readString(in);
                document.getParts().put(name, readBytes(in));
            }
        }
        return document;
    }

    private static void writeValues(DataOutputStream out, Map<String, List<String>> map) throws IOException {
        out.writeInt(map.size());
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            writeString(out, entry.getKey());
            out.writeInt(entry.getValue().size());
            for (String value : entry.getValue()) {
                writeString(out, value);
            }
        }
    }

    private static void readValues(DataInputStream in, Map<String, List<String>> map) throws IOException {
        for (int i = in.readInt(); i > 0; i--) {
            String name = readString(in);
            int count = in.readInt();
            // A negative value count makes the ArrayList constructor throw
            // IllegalArgumentException.
            List<String> values = new ArrayList<>(count);
            for (int j = 0; j < count; j++) {
                values.add(readString(in));
            }
            map.put(name, values);
        }
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        // A null name or value throws NullPointerException here.
        writeBytes(out, value.getBytes(StandardCharsets.UTF_8));
    }

    private static String readString(DataInputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        // Truncated input ends in EOFException from readInt or readFully; a negative length throws
        // NegativeArraySizeException.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }
}
