package callbacks;

/**
 * 敏感词检查（命令 1011）的结果
 */
public interface SensitivityCheckListener extends ResponseCallback {
}
