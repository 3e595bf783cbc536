// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// the kind of work a task does.
package cn.jiguang.commons.a;

public enum TaskPriority {
    DEVICE_INFO,
    NETWORK
}
