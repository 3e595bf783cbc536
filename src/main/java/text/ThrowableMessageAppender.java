/*
 * Mutates the passed builder; a null message is appended as the text "null".
 */
package text;

/** 在已开头的日志文字后接上异常信息并取出结果（own code 的 R8 外提助手）。 */
public final class ThrowableMessageAppender {
    private ThrowableMessageAppender() {
    }

    public static String appendMessage(Throwable throwable, StringBuilder sb) {
        sb.append(throwable.getMessage());
        return sb.toString();
    }
}
