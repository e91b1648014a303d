/*
 * Builds a dialog in which one seated player picks an amount of chips to send to another, then
 * confirms or cancels. The constructor lays out every widget once; show then fills in both
 * players' pictures, names and cash, resets the amount and displays the dialog. Moving the slider
 * updates chipsAmount and its label through setCoins, and the send button passes the stored
 * receiver and chipsAmount to the listener given to show before dismissing. The receiver and
 * listener wait in fields between show and the click, so show must run before send is pressed.
 * destroy releases all widgets, after which the dialog cannot be reused.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.view.components.libgdx.fonts.BaseLineGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.GdxSlider;
import com.melvizo.common.view.components.libgdx.widgets.MaskImage;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.StyledSlider;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.PokerGdxDialog;
import com.melvizo.texasholdempoker.vo.PokerSeatVO;

public class SendChipsDialog
    extends PokerGdxDialog
{
    private BaseLineGdxFont antonio18;
    private BaseLineGdxFont antonio13;
    private BaseLineGdxFont antonio31;
    private BaseLineGdxFont bebas28;
    private BaseLineGdxFont antonio21;
    private BaseLineGdxFont bebas20;


    private MaskImage senderImage;
    private MaskImage receiverImage;
    private Image innerFrameImage;
    private Image receiverCoinImage;
    private Image senderCoinImage;

    private StyledButton send;
    private StyledButton cancel;
    private StyledSlider styledSlider;


    private BitmapActor titleActor;
    private BitmapActor senderNameActor;
    private BitmapActor receiverNameActor;
    private BitmapActor senderCashActor;
    private BitmapActor receiverCashActor;
    private BitmapActor warnningActor;
    private BitmapActor minCoinsActor;
    private BitmapActor maxCoinsActor;
    private BitmapActor sendingCoinsActor;


    /**
     * Amount reported on send. Only setCoins writes it, whether from the slider or from show, so
     * it always matches the text of sendingCoinsActor.
     */
    private long chipsAmount;

    /**
     * Set on each call to show and read by the send click, together with receiverPokerPlayerVO;
     * both are null until show has run.
     */
    private ISendChipListener sendChipListener;

    private BaseScreen baseScreen;
    private PokerSeatVO receiverPokerPlayerVO;

    /**
     * Callback supplied to show. It receives the receiver seat and the amount in the same units as
     * chipsAmount when send is clicked; cancel never calls it.
     */
    public interface ISendChipListener
    {
        public void sendChips(PokerSeatVO receiverPokerPlayerVO, long chipsCount);
    }

    public SendChipsDialog(BaseScreen baseScreen)
    {
        super(baseScreen, null);
        this.baseScreen = baseScreen;
        // The call order matters: createFontActors reads the widths of senderImage and
        // receiverImage, so createComponents must run before createFonts. setPositions and
        // addActors touch the text actors made in createFonts, and addListeners needs the buttons
        // from createComponents.
        createComponents();
        createFonts();
        setPositions();
        addActors();
        addListeners();
    }

    private void setCoins(int value)
    {
        // Each slider step is worth $1K (K_DOLLARS, in cents), so the slider range of 1 to 100
        // gives $1K up to $100K, as the range labels show. The send click reports this field, not
        // the slider value.
        chipsAmount = value * Formatter.K_DOLLARS;
        sendingCoinsActor.setText(Formatter.formatCashKDecimal(chipsAmount).toString());
    }

    private void createComponents()
    {
        // The inner frame is a nine-patch that keeps 5 scaled units unstretched on each edge, so
        // it can be sized to 115 by 48 without distorting its border. Its width later sets the
        // centring width of the amount label.
        NinePatch innerFrameNp = new NinePatch(baseScreen.findRegion("dialog_send_coins_inner_frame"), (int) GdxUtils.getReal(5), (int) GdxUtils.getReal(5), (int) GdxUtils
            .getReal(5), (int) GdxUtils.getReal(5));
        innerFrameImage = new Image(innerFrameNp);
        innerFrameImage.setSize(GdxUtils.getReal(115), GdxUtils.getReal(48));

        senderCoinImage = new Image(baseScreen.findRegion("topbar_icon_money"));
        receiverCoinImage = new Image(baseScreen.findRegion("topbar_icon_money"));
        senderCoinImage.setScale(0.6f);
        receiverCoinImage.setScale(0.6f);

        senderImage = new MaskImage(null, baseScreen.findRegion("dialog_profile_pic_mask"));
        receiverImage = new MaskImage(null, baseScreen.findRegion("dialog_profile_pic_mask"));

        // The slider is added to the dialog here rather than in addActors, so it is the dialog's
        // first child. Its range of 1 to 100 matches the "$1K" and "$100K" labels made in
        // createFontActors, so changing one means changing the other.
        styledSlider = new StyledSlider(baseScreen, "slider_track_off", "slider_track_on", "slider_thumb", null);
        styledSlider.setSize(styledSlider.getForgroundWidth(), styledSlider.getForegroundHeight());
        styledSlider.setPosition(GdxUtils.getReal(50), GdxUtils.getReal(112));
        styledSlider.setRange(1, 100);
        styledSlider.setValue(1, true);
        addActor(styledSlider);
        // valueChangedListener is declared below as a field initializer. It is still non-null
        // here, because Java runs field initializers before the constructor body; the same holds
        // for the two click listeners.
        styledSlider.setValueChangedListener(valueChangedListener);

        send = new StyledButton(baseScreen, "dialog_button_send", "dialog_button_send_pressed");
        cancel = new StyledButton(baseScreen, "dialog_button_cancel", "dialog_button_cancel_pressed");
    }

    private GdxSlider.IValueChangedListener valueChangedListener = new GdxSlider.IValueChangedListener()
    {

        @Override
        public void valueChanged(float value)
        {
            // The float value is truncated toward zero, so a value of 42.7 would become 42 and set
            // chipsAmount to 42 times K_DOLLARS.
            setCoins((int) value);
        }
    };

    private void createFonts()
    {
        antonio31 = baseScreen.createBaseLineFont("antonio", 31);
        antonio18 = baseScreen.createBaseLineFont("antonio", 18);
        antonio13 = baseScreen.createBaseLineFont("antonio", 13);
        antonio21 = baseScreen.createBaseLineFont("antonio", 21);
        bebas20 = baseScreen.createBaseLineFont("bebas", 20);
        bebas28 = baseScreen.createBaseLineFont("bebas", 28);
        // The components 163, 177 and 182 out of 255 are turned into floats from 0 to 1 with full
        // alpha. antonio13 is used only by the commission warning, so only that text takes this
        // color.
        antonio13.setColor(163f / 255f, 177f / 255f, 182f / 255f, 1);
        createFontActors();
    }

    private void createFontActors()
    {
        senderNameActor = new BitmapActor(antonio18, "");
        receiverNameActor = new BitmapActor(antonio18, "");
        // The wrap width is the mask image's width plus 20 scaled units, centred. show passes this
        // same width to cropText when it fills in the names.
        senderNameActor.setWrap((senderImage.getWidth() + GdxUtils.getReal(20)), BitmapFont.HAlignment.CENTER);
        receiverNameActor.setWrap((receiverImage.getWidth() + GdxUtils.getReal(20)), BitmapFont.HAlignment.CENTER);
        senderCashActor = new BitmapActor(bebas20, "");
        receiverCashActor = new BitmapActor(bebas20, "");
        titleActor = new BitmapActor(antonio31, "Send chips");
        warnningActor = new BitmapActor(antonio13, "You'll be charged 10% commission ");
        minCoinsActor = new BitmapActor(antonio21, "$1K");
        maxCoinsActor = new BitmapActor(antonio21, "$100K");
        sendingCoinsActor = new BitmapActor(bebas28, "");

    }

    private void setPositions()
    {
        innerFrameImage.setPosition(GdxUtils.getReal(165), GdxUtils.getReal(174));
        titleActor.setPosition(GdxUtils.getReal(155), GdxUtils.getReal(227));
        senderImage.setPosition(GdxUtils.getReal(54), GdxUtils.getReal(199));
        receiverImage.setPosition(GdxUtils.getReal(320), GdxUtils.getReal(199));
        senderNameActor.setPosition(GdxUtils.getReal(44), GdxUtils.getReal(181));
        receiverNameActor.setPosition(GdxUtils.getReal(310), GdxUtils.getReal(181));
        senderCoinImage.setPosition(GdxUtils.getReal(46), GdxUtils.getReal(159));
        receiverCoinImage.setPosition(GdxUtils.getReal(312), GdxUtils.getReal(159));
        senderCashActor.setPosition(GdxUtils.getReal(67), GdxUtils.getReal(161));
        receiverCashActor.setPosition(GdxUtils.getReal(333), GdxUtils.getReal(161));
        minCoinsActor.setPosition(GdxUtils.getReal(48), GdxUtils.getReal(80));
        maxCoinsActor.setPosition(GdxUtils.getReal(350), GdxUtils.getReal(81));
        warnningActor.setPosition(GdxUtils.getReal(143), GdxUtils.getReal(85));
        send.setPosition(GdxUtils.getReal(62), GdxUtils.getReal(20));
        cancel.setPosition(GdxUtils.getReal(248), GdxUtils.getReal(20));
        // The amount label is centred across the inner frame's width and placed at the frame's x
        // of 165, so the amount sits centred inside the frame.
        sendingCoinsActor.setWrap(innerFrameImage.getWidth(), BitmapFont.HAlignment.CENTER);
        sendingCoinsActor.setPosition(GdxUtils.getReal(165), GdxUtils.getReal(190));

    }

    private void addActors()
    {
        // Every actor built in createComponents and createFontActors, except the slider, is added
        // here in this order after the slider.
        addActor(innerFrameImage);
        addActor(receiverCoinImage);
        addActor(senderCoinImage);
        addActor(senderImage);
        addActor(receiverImage);
        addActor(titleActor);
        addActor(send);
        addActor(cancel);
        addActor(senderNameActor);
        addActor(receiverNameActor);
        addActor(senderCashActor);
        addActor(receiverCashActor);
        addActor(warnningActor);
        addActor(minCoinsActor);
        addActor(maxCoinsActor);
        addActor(sendingCoinsActor);
    }

    private EventListener sendClickListener = new ClickListener()
    {
        public void clicked(InputEvent event, float x, float y)
        {
            // Reports the stored receiver and the current chipsAmount, then closes the dialog.
            // This requires show to have run first, since both the listener and the receiver come
            // from there.
            sendChipListener.sendChips(receiverPokerPlayerVO, chipsAmount);
            dissmiss();
        }
    };

    private EventListener cancelClickListener = new ClickListener()
    {
        public void clicked(InputEvent event, float x, float y)
        {
            // Closes without calling the listener, so no chips are sent. chipsAmount keeps its
            // value until the next show resets it.
            dissmiss();
        }
    };

    public void addListeners()
    {
        send.addListener(sendClickListener);
        cancel.addListener(cancelClickListener);
    }

    public void updatePlayerImage(MaskImage userProfilePic, int seatNumber)
    {
        // Looks up the thumbnail stored for this seat number. A null result falls back to the
        // generic no-picture frame region, so the mask always gets an image.
        TextureRegion teture = ThumbnailUtil.createImageFromFile(ThumbnailUtil.getPlayerPath(seatNumber));
        if (teture == null)
        {
            userProfilePic.setImage(baseScreen.findRegion("game_user_frame_nopic"));
        }
        else
        {
            userProfilePic.setImage(teture);
        }
    }

    public void show(PokerSeatVO senderPlayerVO, PokerSeatVO receiverPlayerVO, ISendChipListener sendChipListener)
    {
        this.receiverPokerPlayerVO = receiverPlayerVO;
        this.sendChipListener = sendChipListener;

        // Pictures are keyed only by seat number, so both come from the seats' thumbnails and not
        // from any picture field on the seat objects.
        updatePlayerImage(senderImage, senderPlayerVO.getSeatNumber());
        updatePlayerImage(receiverImage, receiverPlayerVO.getSeatNumber());

        String senderFullName = senderPlayerVO.getFullName();
        String receiverFullName = receiverPlayerVO.getFullName();

        // Each name is cropped to the wrap width set in createFontActors and to the actor's
        // default height, with "." as the last argument to cropText.
        senderNameActor.setText(antonio18.cropText(senderFullName, senderNameActor.getWrapWidth(), senderNameActor.getDefaultHeight(), "."));
        receiverNameActor.setText(antonio18.cropText(receiverFullName, receiverNameActor.getWrapWidth(), receiverNameActor.getDefaultHeight(), "."));

        // Cash amounts are formatted without a dollar sign and sit beside the coin icons placed in
        // setPositions.
        String senderCashAmount = Formatter.formatCashNoDollarSign(senderPlayerVO.getMoneyAvailable()).toString();
        String recieverCashAmount = Formatter.formatCashNoDollarSign(receiverPlayerVO.getMoneyAvailable()).toString();

        senderCashActor.setText(senderCashAmount);
        receiverCashActor.setText(recieverCashAmount);

        // Every opening resets the amount to one step ($1K) before the dialog appears. The
        // slider's position is not changed here.
        setCoins(1);
        super.show();
    }

    @Override
    public void destroy()
    {
        // The slider is detached and its callback cleared before the references are nulled, so the
        // slider no longer calls back into this dialog.
        styledSlider.remove();
        styledSlider.setValueChangedListener(null);
        styledSlider = null;
        valueChangedListener = null;

        // Button listeners are removed while the fields still hold them. Nulling the fields first
        // would lose the references that removeListener needs.
        cancel.removeListener(cancelClickListener);
        send.removeListener(sendClickListener);
        cancelClickListener = null;
        sendClickListener = null;

        // Each actor is removed from the dialog, then destroyed, then its field is nulled. After
        // this, any later show or click would meet null fields, so the dialog must not be used
        // again.
        innerFrameImage.remove();
        receiverCoinImage.remove();
        senderCoinImage.remove();
        senderImage.remove();
        receiverImage.remove();
        titleActor.remove();
        send.remove();
        cancel.remove();
        senderNameActor.remove();
        receiverNameActor.remove();
        senderCashActor.remove();
        receiverCashActor.remove();
        warnningActor.remove();
        minCoinsActor.remove();
        maxCoinsActor.remove();
        sendingCoinsActor.remove();

        innerFrameImage.destroy();
        receiverCoinImage.destroy();
        senderCoinImage.destroy();
        senderImage.destroy();
        receiverImage.destroy();
        titleActor.destroy();
        send.destroy();
        cancel.destroy();
        senderNameActor.destroy();
        receiverNameActor.destroy();
        senderCashActor.destroy();
        receiverCashActor.destroy();
        warnningActor.destroy();
        minCoinsActor.destroy();
        maxCoinsActor.destroy();
        sendingCoinsActor.destroy();

        innerFrameImage = null;
        receiverCoinImage = null;
        senderCoinImage = null;
        senderImage = null;
        receiverImage = null;
        titleActor = null;
        send = null;
        cancel = null;
        senderNameActor = null;
        receiverNameActor = null;
        senderCashActor = null;
        receiverCashActor = null;
        warnningActor = null;
        minCoinsActor = null;
        maxCoinsActor = null;
        sendingCoinsActor = null;
        // The parent's own teardown runs last, after this class has released everything it added.
        super.destroy();
    }
}
