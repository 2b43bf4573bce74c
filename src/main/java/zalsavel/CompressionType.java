package zalsavel;

/**
 * 压缩类型枚举
 */
public enum CompressionType {
    /**
     * 无压缩
     */
    NONE,
    /**
     * GZIP 压缩
     */
    GZ,
    /**
     * ZIP 压缩
     */
    ZIP;
}
