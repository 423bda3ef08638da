// Stands in for the JPush SDK (cn.jpush.android.data.s): a message carrying a file.
package cn.jpush.android.data;

public class s extends c {
    /** downloaded file */
    public String I;
}
