// Stand-in for the AWS S3 SDK: what to upload, from a file or a stream.
package com.amazonaws.services.s3.model;

import java.io.File;
import java.io.InputStream;

public class PutObjectRequest {
    public final String bucket;
    public final String key;
    public final File file;
    public final InputStream input;

    public PutObjectRequest(String bucket, String key, File file) {
        this.bucket = bucket;
        this.key = key;
        this.file = file;
        this.input = null;
    }

    public PutObjectRequest(String bucket, String key, InputStream input, ObjectMetadata metadata) {
        this.bucket = bucket;
        this.key = key;
        this.file = null;
        this.input = input;
    }
}
