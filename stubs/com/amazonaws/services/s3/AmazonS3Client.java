// Stand-in for the AWS S3 SDK: uploads are kept in memory in this process (no network); the local
// server (DevServer /files/) serves them back.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AmazonS3Client {
    /** "bucket/key" -> bytes, shared by every client of the process. */
    static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    public AmazonS3Client(AWSCredentialsProvider credentials) {
    }

    public void putObject(PutObjectRequest request) {
        try {
            byte[] bytes;
            if (request.file != null) {
                bytes = Files.readAllBytes(request.file.toPath());
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                InputStream in = request.input;
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                bytes = out.toByteArray();
            }
            OBJECTS.put(request.bucket + "/" + request.key, bytes);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read the upload: " + e.getMessage(), e);
        }
    }

    /** An uploaded object by "bucket/key", or null. */
    public static byte[] getObject(String key) {
        return OBJECTS.get(key);
    }
}
