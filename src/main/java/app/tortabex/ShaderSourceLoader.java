/*
 * Reads a raw resource into a String, one line at a time, decoding with the platform default
 * charset. Both failure kinds are rethrown as unchecked exceptions.
 */
package app.tortabex;

import android.content.Context;
import android.content.res.Resources;

import message.ResourceMessages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ShaderSourceLoader {
	public static String readRawResource(Context context, int resourceId) {
		final StringBuilder body = new StringBuilder();
		try (InputStream inputStream = context.getResources().openRawResource(resourceId);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				body.append(line);
				// Every line gets a trailing newline, so the result ends with one even if the file
				// did not.
				body.append("\n");
			}
		} catch (IOException e) {
			throw new RuntimeException(ResourceMessages.withResourceId(resourceId, "Could not open resource: "), e);
		} catch (Resources.NotFoundException nfe) {
			throw new RuntimeException(ResourceMessages.withResourceId(resourceId, "Resource not found: "), nfe);
		}
		return body.toString();
	}

}
