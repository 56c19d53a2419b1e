// Stand-in for the Wali game-center report library (not served by any registry here): report kinds.
package com.wali.gamecenter.report;

public enum ReportType {
    LOGIN, PAY, MILINK
}
