// Stand-in for the AWS SDK: credentials source handed to the S3 stand-in (no network).
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
