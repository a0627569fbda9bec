/*
 * Declares two encode overloads: one with only content, format and size, and one that also accepts
 * encode hints.
 */
package unnamed;

import java.util.Map;

/**
 * 编码接口：接收编码参数，返回编码后的 BitMatrix
 */
public interface MatrixWriter {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException;

    // 重载方法 2：支持传入编码提示
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException;
}
