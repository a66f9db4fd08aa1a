package com.valradex.skischool.lite;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Supplies the base downloader service with its licensing key, salt and alarm receiver.
 */
public class ExpansionFileDownloaderService extends DownloaderService {
	// You must use the public key belonging to your publisher account
    	private static final String PUBLIC_KEY = "YOUR_LICENSE_PUBLIC_KEY";
	// You should also modify this salt
	private static final byte[] SALT = new byte[] {
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0
	};
	
    @Override
    public String getPublicKey() {
        return PUBLIC_KEY;
    }

    @Override
    public byte[] getSALT() {
        return SALT;
    }

    @Override
    public String getAlarmReceiverClassName() {
        // Taken from the class literal, so renaming the receiver keeps this name in step.
        return ExpansionFileAlarmReceiver.class.getName();
    }	
	
}
