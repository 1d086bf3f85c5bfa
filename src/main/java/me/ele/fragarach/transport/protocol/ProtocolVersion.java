/*
 * Lists the supported protocol versions, each with a display name such as "1.0".
 */
package me.ele.fragarach.transport.protocol;

/**
 * 协议版本规范
 */
public enum ProtocolVersion {
    V_1_0("1.0");

    private String name;

    ProtocolVersion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
