/*
 * Declares no members, so loading the class only runs its static block.
 */
package holders;

public final class ThreadLocalHolder {
    // 类加载时创建一个 ThreadLocal，结果不被保存
    static {
        new ThreadLocal<>();
    }
}
