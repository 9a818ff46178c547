/*
 * Picks the parser for a firmware source from two inputs: the image type in its notification and
 * whether its mode marks a backup. create sends type 16 or 17 to the matching typed parser and any
 * other type to the default one, and getImages returns only the image list from that result.
 * lookupValue searches a notification's field entries for a value by its defined id; the ids it
 * accepts depend on the notification's field mode.
 */
package com.caltenex.ota;

import com.caltenex.exception.OtaException;
import com.caltenex.image.BaseBinInputStream;
import com.caltenex.image.SourceInfo;
import com.caltenex.log.Logger;
import com.caltenex.pack.FieldEntry;
import com.caltenex.pack.Notification2;
import com.caltenex.pack.PackInfo;
import com.caltenex.parser.BaseParser;
import com.caltenex.parser.DefaultParser;
import com.caltenex.parser.Type16Parser;
import com.caltenex.parser.Type17Parser;

import java.util.List;

/**
 * 固件解析
 */

public class ImageParser extends BaseParser {

    /**
     * Returns null for a null source. An exception from the chosen parser propagates to the
     * caller.
     */
    public static PackInfo create(SourceInfo sourceInfo) throws OtaException {
        if (null == sourceInfo) return null;
        Logger.i(sourceInfo.toString());

        int imageType;
        // A missing notification counts as image type 0, so the default parser handles it.
        Notification2 e = sourceInfo.getNotification();
        if (e != null) {
            imageType = e.imageType;
        } else {
            imageType = 0;
        }
        // Only mode 1 selects the backup parse methods; every other mode uses the normal ones.
        boolean isBackup = sourceInfo.getMode() == 1;
        if (isBackup) {
            if (imageType == 16) {
                return Type16Parser.parseBackup(sourceInfo);
            } else if (imageType == 17) {
                return Type17Parser.parseBackup(sourceInfo);
            } else {
                return DefaultParser.parseBackup(sourceInfo);
            }
        } else {
            if (imageType == 16) {
                return Type16Parser.parse(sourceInfo);
            } else if (imageType == 17) {
                return Type17Parser.parse(sourceInfo);
            } else {
                return DefaultParser.parse(sourceInfo);
            }
        }
    }

    /**
     * Returns null when create returns null, for example when the source is null.
     */
    public static List<BaseBinInputStream> getImages(SourceInfo sourceInfo) throws OtaException {
        PackInfo packInfo = create(sourceInfo);
        return packInfo != null ? packInfo.images : null;
    }


    /**
     * Returns the value of the first matching entry in list order, or 0 when nothing matches, so a
     * stored 0 looks the same as no match.
     */
    public int lookupValue(Notification2 e, int fieldDefinedId) {
        if (null == e) return 0;

        int segType = e.getSegType();
        // A nonzero segment type other than 16 or 17 skips the search and returns 0.
        if (segType != 0) {
            if (segType == 16 || segType == 17) {
                List<FieldEntry> elements = e.getEntries();
                for (FieldEntry table : elements) {
                    int fieldMode = e.fieldMode;
                    // Field mode 3 or lower, including negative values, matches the exact id only.
                    // Modes 4 to 9 also accept id + 16, so asking for id 2 in mode 5 matches an
                    // entry with id 2 or 18. Modes above 9 match nothing.
                    if (fieldMode <= 3) {
                        if (table.getDefinedId() == fieldDefinedId) {
                            return table.getValue();
                        }
                    } else if (fieldMode == 5 || fieldMode == 9) {
                        if ((table.getDefinedId() == fieldDefinedId) || (table.getDefinedId() == fieldDefinedId + 16)) {
                            return table.getValue();
                        }
                    } else if (fieldMode == 4 || fieldMode == 6 || fieldMode == 7 || fieldMode == 8) {
                        if ((table.getDefinedId() == fieldDefinedId) || (table.getDefinedId() == fieldDefinedId + 16)) {
                            return table.getValue();
                        }
                    }
                }
            }
        } else {
            // With segment type 0, entries are searched only when definedFlag is 1; any other flag
            // value returns 0.
            int definedFlag = e.definedFlag;
            if (definedFlag == 0) return 0;

            if (definedFlag == 1) {
                List<FieldEntry> elements = e.getEntries();
                for (FieldEntry table : elements) {
                    int fieldMode = e.fieldMode;
                    if (fieldMode <= 3) {
                        if (table.getDefinedId() == fieldDefinedId) {
                            return table.getValue();
                        }
                    } else if (fieldMode == 5 || fieldMode == 9) {
                        if ((table.getDefinedId() == fieldDefinedId) || (table.getDefinedId() == fieldDefinedId + 16)) {
                            return table.getValue();
                        }
                    } else if (fieldMode == 4 || fieldMode == 6 || fieldMode == 7 || fieldMode == 8) {
                        if ((table.getDefinedId() == fieldDefinedId) || (table.getDefinedId() == fieldDefinedId + 16)) {
                            return table.getValue();
                        }
                    }
                }
            }
        }

        return 0;
    }
}
