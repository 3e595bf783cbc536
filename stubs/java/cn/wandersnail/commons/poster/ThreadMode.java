// Stand-in for wandersnail commons (common-poster): the thread an observer method runs on.
// EasyBLE delivers every event on the main thread, the one mode the code uses.
package cn.wandersnail.commons.poster;

public enum ThreadMode {
    MAIN
}
