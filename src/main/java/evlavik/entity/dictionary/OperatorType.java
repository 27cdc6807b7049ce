/*
 * Names four operation kinds, each tied to a fixed int code from SELECT = 0 to DELETE = 3, read
 * through getValue.
 */
package evlavik.entity.dictionary;

/**
 * 系统操作类型
 */
public enum OperatorType {
    SELECT(0),
    UPDATE(1),
    ADD(2),
    DELETE(3);

    int value;

    OperatorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
