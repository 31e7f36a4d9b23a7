// Stand-in for the media picker library's file naming: a new name, unique on this device.
package com.quexin.pickmedialib;

import java.util.UUID;

public class FileNameUtils {

    public static String newName() {
        return UUID.randomUUID().toString();
    }
}
