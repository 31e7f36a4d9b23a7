// FileNameUtils under the shrunk name TgsqActivity calls.
package com.quexin.pickmedialib;

public class h_2 {

    public static String c() {
        return FileNameUtils.newName();
    }
}
