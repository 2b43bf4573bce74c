// Stand-in for the AWS S3 transfer utility: uploads through the in-memory S3 stand-in (no network).
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger IDS = new AtomicInteger();

    private final AmazonS3Client s3;
    private final String bucket;

    TransferUtility(AmazonS3Client s3, String bucket) {
        this.s3 = s3;
        this.bucket = bucket;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String key, File file) {
        int id = IDS.incrementAndGet();
        try {
            s3.putObject(new PutObjectRequest(bucket, key, file));
            return new TransferObserver(id, file.length(), null);
        } catch (RuntimeException e) {
            return new TransferObserver(id, 0, e);
        }
    }

    public static class Builder {
        private AmazonS3Client s3;
        private String bucket;

        public Builder context(Context context) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        public Builder defaultBucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public Builder s3Client(AmazonS3Client s3) {
            this.s3 = s3;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(s3, bucket);
        }
    }
}
