/*
 * Rebuilds an AuthenticatorErrorResponse from a parcel in the SafeParcel layout. After validating
 * the object header, it reads fields by id until the recorded end, then confirms the position
 * landed exactly there. Fields absent from the parcel keep their defaults: zero codes and a null
 * message.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;

public final class AuthenticatorErrorResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end offset of this object, and the loop must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int errorCode = 0;
        int internalErrorCode = 0;
        String errorMessage = null;
        // Fields: 2 = error code, 3 = error message, 4 = second error code; others are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // A repeated id overwrites the earlier value, so the last occurrence wins.
            if (fieldId == 2) {
                errorCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                errorMessage = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                // Skips by the size stored in the header, so a parcel carrying extra fields still
                // parses.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                internalErrorCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails unless the reads stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is error code, message, then the field-4 code.
        return new AuthenticatorErrorResponse(errorCode, errorMessage, internalErrorCode);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by Parcelable.Creator for typed arrays; elements start as null.
        return new AuthenticatorErrorResponse[i];
    }
}
