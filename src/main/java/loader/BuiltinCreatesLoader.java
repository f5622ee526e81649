/*
 * Builds a fresh list of 28 create-grid entries on each load() call. Each entry pairs an activity
 * class to launch with an icon drawable id and a name string id. The static add helper fills one
 * entry and is shared with HistoryCreatesLoader, so both grids build entries the same way.
 */
package loader;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.create.*;
import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;

import java.util.ArrayList;
import java.util.List;

/**
 * The QR code types of the create grid, in the order they are shown.
 */
public class BuiltinCreatesLoader {

    /**
     * A new list per call, so callers may change it without affecting the next load.
     */
    public List<Create> load() {
        List<Create> list = new ArrayList<>();
        // Each call appends one entry, and the line order is the grid order. A new create type
        // needs a line here with its activity, icon and name.
        add(list, CreateTextActivity.class, R.drawable.ic_text, R.string.type_text);
        add(list, CreateWebsiteActivity.class, R.drawable.ic_website, R.string.type_website);
        add(list, CreateWiFiActivity.class, R.drawable.create_wifi, R.string.type_wifi);
        add(list, CreateContactsActivity.class, R.drawable.create_contacts, R.string.type_contact_info);
        add(list, CreateMyCardActivity.class, R.drawable.ic_my_card, R.string.type_mecard);
        add(list, CreateSMSActivity.class, R.drawable.ic_sms, R.string.type_sms);
        add(list, CreateEmailActivity.class, R.drawable.ic_email, R.string.type_email);
        add(list, CreatePhoneActivity.class, R.drawable.ic_phone_number, R.string.type_phone);
        add(list, CreateLocationActivity.class, R.drawable.ic_location_active, R.string.type_location);
        add(list, CreateCalendarActivity.class, R.drawable.create_calendar, R.string.type_calendar);
        add(list, CreateClipboardActivity.class, R.drawable.create_clipboard, R.string.type_clipboard);
        add(list, CreateBookmarkActivity.class, R.drawable.create_bookmark, R.string.type_bookmark);
        add(list, CreateAppActivity.class, R.drawable.create_app, R.string.type_app);
        add(list, CreateCryptoActivity.class, R.drawable.create_crypto, R.string.type_crypto);
        add(list, CreateFacebookActivity.class, R.drawable.create_facebook, R.string.type_facebook);
        add(list, CreateInstagramActivity.class, R.drawable.create_instagram, R.string.type_instagram);
        add(list, CreateTwitterActivity.class, R.drawable.create_twitter, R.string.type_twitter);
        add(list, CreateYoutubeActivity.class, R.drawable.create_youtube, R.string.type_youtube);
        add(list, CreateWhatsappActivity.class, R.drawable.create_whatsapp, R.string.type_whatsapp);
        add(list, CreateViberActivity.class, R.drawable.create_viber, R.string.type_viber);
        add(list, CreateMessengerActivity.class, R.drawable.create_messenger, R.string.type_messenger);
        add(list, CreateLinkedInActivity.class, R.drawable.create_linkedin, R.string.type_linkedin);
        add(list, CreatePinterestActivity.class, R.drawable.create_pinterest, R.string.type_pinterest);
        add(list, CreateSnapchatActivity.class, R.drawable.create_snapchat, R.string.type_snapchat);
        add(list, CreateSkypeActivity.class, R.drawable.create_skype, R.string.type_skype);
        add(list, CreateSpotifyActivity.class, R.drawable.create_spotify, R.string.type_spotify);
        add(list, CreateTikTokActivity.class, R.drawable.create_tiktok, R.string.type_tiktok);
        add(list, CreatePaypalActivity.class, R.drawable.create_paypal, R.string.type_paypal);
        return list;
    }

    /**
     * Package-private so that HistoryCreatesLoader in the same package can reuse it. The icon and
     * name are resource ids, not drawables or strings.
     */
    static void add(List<Create> list, Class<?> clazz, int icon, int name) {
        Create create = new Create();
        create.setClazz(clazz);
        create.setIcon(icon);
        create.setName(name);
        // Every entry is marked tinted, whichever loader adds it, so the barcode icons are tinted
        // too.
        create.setTint(true);
        list.add(create);
    }
}
