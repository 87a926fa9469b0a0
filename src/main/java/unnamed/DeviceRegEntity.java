package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A registered device's loan, one row of the deviceregistered table (the columns SSureDatabase_Impl
 * creates and validates).
 */
@Entity(tableName = "deviceregistered")
public class DeviceRegEntity {
    @PrimaryKey
    @NonNull
    public String id = "";
    /**
     * Non-null text columns start empty, so a new row meets their NOT NULL rules before values are
     * set.
     */
    @NonNull
    public String mobno = "";
    public int otp;
    @NonNull
    public String emiReminder = "";
    @NonNull
    public String emiDay = "";
    @NonNull
    public String startDate = "";
    @NonNull
    public String endDate = "";
    public int totalEMI;
    public int remainingEMI;
    public int financeAmount;
}
