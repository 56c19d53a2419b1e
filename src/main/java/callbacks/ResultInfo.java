package callbacks;

import androidx.annotation.u71dcu74cdu6461u9d07u851bu9e6fu6e05u5f33u578eu8819u7331_2;

/**
 * Status and code are separate int values, both carrying the same annotation.
 */
public interface ResultInfo {
    String getName();

    @u71dcu74cdu6461u9d07u851bu9e6fu6e05u5f33u578eu8819u7331_2
    int getStatus();

    @u71dcu74cdu6461u9d07u851bu9e6fu6e05u5f33u578eu8819u7331_2
    int getCode();
}
