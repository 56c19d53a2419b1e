/*
 * Groups small event holders as static nested classes. Each keeps its values in private fields
 * that are set only by its constructors, with no accessors in this class.
 */
package com.xiaomi.gamecenter.appjoint.milink;

public class LoginBaseEvent {

	public static class DefaultEvent {
		private int eventType;

		private String message;

		public DefaultEvent(int eventType, String message, int status) {
			this.eventType = eventType;
			this.message = message;
		}

		private int status = -1;

	}

	public static class ReportEvent {
		private int type;
		private int value;
		private String name;
		private String message;

		/**
		 * This shorter form leaves name and message null.
		 */
		public ReportEvent(int type, int value) {
			this.type = type;
			this.value = value;
		}

		public ReportEvent(int type, int value, String name, String message) {
			this.type = type;
			this.value = value;
			this.name = name;
			this.message = message;
		}
	}

	public static class ShowTipDialogEvent {
		public ShowTipDialogEvent(int dialogType, String tipMessage) {
			super();
			this.dialogType = dialogType;
			this.tipMessage = tipMessage;
		}

		private int dialogType;
		private String tipMessage;
	}

	public static class StartLoginEvent {
		/**
		 * Records which login type to start and whether it runs as an automatic login.
		 */
		public StartLoginEvent(int loginType, boolean autoLogin) {
			super();
			this.loginType = loginType;
			this.autoLogin = autoLogin;
		}

		private int loginType;
		private boolean autoLogin;
	}
}
