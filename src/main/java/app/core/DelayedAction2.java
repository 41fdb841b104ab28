package app.core;

/**
 * The follow-up that the settings screens post on a Handler, chosen by actionId; target is the
 * object that posted it. Id 0 makes the parental-control PIN views focusable again. The ids
 * posted after a successful login (12, 13, 16, 18, 19, 21, 22, 23 and 24) open the player of the
 * host fragment. The ids posted after a server or playlist is removed (9, 17 and 25) give the
 * focus back to the server grid. Id 29 follows the local settings reset with the reset request.
 */
public final class DelayedAction2 implements Runnable {
	public final int actionId;
	public final Object target;

	public DelayedAction2(int actionId, Object target) {
		this.actionId = actionId;
		this.target = target;
	}

	@Override
	public final void run() {
		try {
			switch (actionId) {
				case 0: {
					ParentalControlFragment fragment = (ParentalControlFragment) target;
					fragment.requestButton.setFocusable(true);
					fragment.clearButton.setFocusable(true);
					fragment.newPinField.setFocusable(true);
					break;
				}
				case 9:
					((ServerDeleteClickListener) target).owner.serverList.requestFocus();
					break;
				case 12:
					((LoginCallback) target).owner.openTvPlayer();
					break;
				case 13:
				case 16:
					((PlaylistResponseListener) target).owner.openTvPlayer();
					break;
				case 17:
					((PlaylistDeleteListener) target).fragment.serverGrid.requestFocus();
					break;
				case 18:
					((ClickHandlerHost) ((AsyncWorker) target).target).openTvPlayer();
					break;
				case 19:
				case 21:
					((LoginResponseHandler) target).owner.openPlayer();
					break;
				case 22:
					((M3uResponseHandler) target).fragment.loadPortals();
					break;
				case 23:
				case 24:
					((PortalResponseHandler) target).fragment.loadPortals();
					break;
				case 25:
					((M3uServerRemoveListener) target).fragment.serverGrid.requestFocus();
					break;
				case 29:
					((ResetSettingsFragment) ((AppAsyncTask) target).param).sendEncryptedRequest();
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
