package holders;

// 可变的 boolean 包装
public final class FlagHolder {
    /**
     * Starts false. Any code holding the same instance sees each change.
     */
    public boolean value;
}
