// Stand-in for the AWS S3 SDK: object metadata (none is kept).
package com.amazonaws.services.s3.model;

public class ObjectMetadata {
}
