// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// one counted value (key) of one statistics type.
package cn.jiguang.commons.a;

final class StatsItem {
    final String key;
    final String type;

    StatsItem(String key, String type) {
        this.key = key;
        this.type = type;
    }
}
