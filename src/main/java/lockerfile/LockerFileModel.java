package lockerfile;

import java.io.Serializable;

/**
 * A locker file as VaultDB reads it back from an entry's model column (serialised).
 */
public class LockerFileModel implements Serializable {
}
