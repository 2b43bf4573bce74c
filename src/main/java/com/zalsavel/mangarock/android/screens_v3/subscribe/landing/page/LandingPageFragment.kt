/*
 * Runs a subscription landing screen. onCreateView shows a loading state and subscribes to the
 * membership view model's offline price stream, passing each result or error to CouponConsumer or
 * ErrorConsumer along with this fragment. The companion helpers also take the fragment and read or
 * write its internal fields, so those outside classes can call them: buildLandingItems assembles
 * the RecyclerView items in an order chosen by the START_FROM activity class, bindCoupon fills the
 * price and pay-button text, and bindViews wires up the bottom dock and the terms toggle. onCreate
 * must run before onCreateView, and binding, manager and screenHeight are set only in
 * onCreateView, so no companion helper may run before it.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.StringRes
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscriptionMembershipViewModel
import com.zalsavel.mangarock.android.service.subscription.model.Coupon
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import kotlin.math.max
import zalsavel.AbstractItemBase
import zalsavel.BecomeMemberLandingItem
import io.reactivex.disposables.CompositeDisposable
import android.databinding.DataBindingUtil
import zalsavel.FasterLoadingItem
import zalsavel.FeedbackCommentItem
import zalsavel.AutoClearedValue
import zalsavel.ComponentAdapter
import zalsavel.ItemWidthDecoration
import zalsavel.LandingAction
import zalsavel.LandingCarouselBlock
import zalsavel.LandingPageItem
import zalsavel.LandingStaticWidgetItem
import android.support.v7.widget.LinearSmoothScroller
import zalsavel.Logger
import zalsavel.AppComponentHolder
import zalsavel.NamedIconContent
import zalsavel.PrefUtils
import zalsavel.PremiumScreenBindingBase
import zalsavel.RecyclerScrollTracker
import zalsavel.RxTransformers
import zalsavel.SubscriptionTextBindings
import android.arch.lifecycle.ViewModelProviders

/**
 * Fields are internal and also exposed through plain getters, so the listener, consumer and
 * layout-manager classes that receive this fragment can read its state.
 */
class LandingPageFragment : BaseFragment() {

    /**
     * Nullable so onDestroy can test it. It is created in onCreate, and every loadMembership call
     * adds one subscription to it.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Supplies the offlinePrice stream that loadMembership subscribes to.
     */
    private lateinit var viewModel: SubscriptionMembershipViewModel
    /**
     * Scoped to this fragment by ViewModelProviders. Its ready flag decides whether the close
     * button and the leading landing item start out shown.
     */
    internal lateinit var landingViewModel: LandingPageViewModel

    /**
     * Assigned in onCreate only when the hosting activity has an intent. As a lateinit, reading it
     * before then throws, and buildLandingItems reads it in its when switch.
     */
    internal lateinit var startFrom: Class<Activity>
    private var orientation = 0
    /**
     * Maps each landing action to its adapter index. Only the default branch of buildLandingItems
     * fills it, giving ADS 1, SYNC 2 and DOWNLOADS 3, because the become-member header sits at
     * index 0.
     */
    internal val sectionPositions = HashMap<LandingAction, Int>()
    internal val displaySize = Point(0, 0)
    /**
     * The full physical display height in pixels from getRealSize, set in onCreateView. bindViews
     * caps the dock at 80% of it and calculateSlide measures down to it.
     */
    internal var screenHeight: Int = 0
    internal val visibleRect = Rect(0, 0, 0, 0)
    /**
     * Built once per fragment instance, with a ParallaxListener as the receiver of its scroll
     * callbacks.
     */
    private val scrollTracker = RecyclerScrollTracker(ParallaxListener())
    /**
     * Its storage is handled by the AutoClearedValue delegate tied to this fragment, not by a
     * plain backing field.
     */
    internal val adapter: ComponentAdapter<LandingPageItem> by AutoClearedValue(this)
    /**
     * Inflated in onCreateView. Every helper that touches views goes through it.
     */
    internal lateinit var binding: PremiumScreenBindingBase
    /**
     * Created in onCreateView. onSaveInstanceState calls into it, so saving state before a view
     * exists would throw on this lateinit.
     */
    private lateinit var manager: LandingPageLayoutManager
    /**
     * Built in onCreateView and handed out through getSmoothScroller. Because of its start snap
     * preference, a target section scrolls to the top edge.
     */
    internal var smoothScroller: RecyclerView.SmoothScroller? = null
    /**
     * Taken from the saved bundle in onCreate, so it is null on a first launch. It is exposed by
     * getter for whichever collaborator restores the list position.
     */
    private var layoutManagerState: Parcelable? = null

    /**
     * Read-only accessors used by the collaborators that receive this fragment.
     */
    fun getLandingViewModel() = landingViewModel
    fun getBinding() = binding
    fun getStartFrom() = startFrom
    fun getLayoutManager() = manager
    fun getLayoutManagerState() = layoutManagerState
    fun getSmoothScroller() = smoothScroller
    fun getSectionPositions() = sectionPositions
    fun getDisplaySize() = displaySize
    fun getVisibleRect() = visibleRect
    fun getScreenHeight() = screenHeight


    /**
     * Creates disposables and both view models before any view exists, because loadMembership in
     * onCreateView adds to disposables and reads viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()
        viewModel = ViewModelProviders.of(this).get(SubscriptionMembershipViewModel::class.java)
        landingViewModel = ViewModelProviders.of(this).get(LandingPageViewModel::class.java)
        // Both activity and its intent may be absent. In that case startFrom stays unassigned.
        val i = activity?.intent
        if (i != null) {
            // The extra must be present and must hold an activity Class. A missing value makes
            // this cast to a non-null type throw.
            startFrom = i.getSerializableExtra("START_FROM") as Class<Activity>
        }
        orientation = resources.configuration.orientation
        // Pairs with onSaveInstanceState under the same key.
        layoutManagerState = savedInstanceState?.getParcelable(LAYOUT_MANAGER_KEY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the layout manager's own scroll state so the next onCreate can pick it up as
        // layoutManagerState.
        outState.putParcelable(LAYOUT_MANAGER_KEY, manager.onSaveInstanceState())
    }

    override fun onDestroy() {
        // The check is false both when already disposed and when disposables is null, so dispose
        // runs at most once on a live container.
        if (disposables?.isDisposed == false) disposables?.dispose()
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached to container here, because the fragment manager adds it.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_landing_page, container, false)
        // A theme value of 1 picks the dark close icon. Any other value, including the default 0
        // when the key is unset, picks the light one.
        binding.actionClose.setBackgroundResource(
                if (PrefUtils.getInt("app-theme-config-value", 0) == 1) R.drawable.v3_vector_ic_landing_page_close_dark else R.drawable.v3_vector_ic_landing_page_close_light)
        // Closing finishes the whole hosting activity rather than just removing this fragment.
        binding.actionClose.setOnClickListener {
            activity?.finish()
        }
        // The error-state exit button uses the same theme test and the same finish behavior as the
        // close button.
        binding.errorExit.setBackgroundResource(
                if (PrefUtils.getInt("app-theme-config-value", 0) == 1) R.drawable.v3_vector_ic_landing_page_close_dark else R.drawable.v3_vector_ic_landing_page_close_light)
        binding.errorExit.setOnClickListener {
            activity?.finish()
        }
        val ctx = binding.root.context
        // This scroller is built from the fragment context, while the layout manager below uses
        // the binding root's context.
        smoothScroller = object : LinearSmoothScroller(context) {
            // Snap to start
            override fun getVerticalSnapPreference(): Int = -1
        }
        manager = LandingPageLayoutManager(ctx)
        // Runs before the layout manager is attached. showState only touches views that the
        // binding already holds.
        loadMembership()
        binding.recyclerView.layoutManager = manager
        val p = Point(0, 0)
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealSize includes system bar areas. On a 1080x1920 panel, screenHeight is 1920 even
        // when a navigation bar covers part of the screen.
        windowManager.defaultDisplay.getRealSize(p)
        screenHeight = p.y
        return binding.root
    }

    /**
     * Shows only the loading view, then subscribes. bindToLifecycle ties the stream to this
     * fragment, and adding it to disposables lets onDestroy end it. reload calls this again to
     * retry.
     */
    private fun loadMembership() {
        showState(true, false, false)
        disposables?.add(viewModel.offlinePrice
                .compose(bindToLifecycle())
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(CouponConsumer(this), ErrorConsumer(this)))
    }

    /**
     * content uses INVISIBLE so it keeps its laid-out size while hidden. The other three collapse
     * with GONE. errorExit always follows the error flag.
     */
    private fun showState(loading: Boolean, content: Boolean, error: Boolean) {
        binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.content.visibility = if (content) View.VISIBLE else View.INVISIBLE
        binding.errorView.visibility = if (error) View.VISIBLE else View.GONE
        binding.errorExit.visibility = if (error) View.VISIBLE else View.GONE
    }

    /**
     * Returns the pixel height a string takes at 14sp, centred, when wrapped to the carousel item
     * width minus 32dp. For example, with density 2 the margin is 64.5, truncated to 64px, so an
     * item width of 600 gives an exact width of 536.
     */
    private fun measureTextHeight(@StringRes resId: Int): Int {
        val ctx = binding.root.context
        val tv = TextView(ctx)
        // setTextSize with a bare float uses scaled-pixel units, so the result follows the user's
        // font scale.
        tv.setTextSize(14f)
        tv.gravity = Gravity.CENTER
        tv.setText(resId, TextView.BufferType.SPANNABLE)
        val itemWidthDecoration = ItemWidthDecoration(ctx, false)
        // Adding 0.5 before the later toInt rounds the dp conversion to the nearest pixel.
        val widthDimension = ctx.resources.displayMetrics.density * 32 + 0.5
        val widthSpec = View.MeasureSpec.makeMeasureSpec(itemWidthDecoration.itemWidth - widthDimension.toInt() , View.MeasureSpec.EXACTLY)
        // An UNSPECIFIED height lets the text wrap onto as many lines as it needs, so
        // measuredHeight reflects the full wrapped text.
        tv.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return tv.measuredHeight
    }

    /**
     * When landingViewModel.ready is true, makes the RecyclerView's second attached child visible.
     * Index 1 counts attached views, not adapter positions. Nothing happens if the flag is false
     * or fewer than two children exist.
     */
    val revealRunnable = object : Runnable {
        override fun run() {
            if (landingViewModel.ready) {
                binding.recyclerView.getChildAt(1)?.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        /**
         * Bundle key shared by onCreate and onSaveInstanceState.
         */
        private val LAYOUT_MANAGER_KEY = "KeyForLayoutManagerState"
        val logger = Logger.createLogger().tag("LandingPageFragment").reset()

        /**
         * A coupon has a duration only when durationInMonths is non-null and nonzero. A null
         * coupon therefore takes the no-duration branch, which shows the expand toggle and formats
         * subscription_without_coupon with customerId. With a duration, the price and detail views
         * are shown and the button text depends on percentOff.
         */
        fun bindCoupon(fragment: LandingPageFragment, coupon: Coupon?) {
            val duration = coupon?.stripeCoupon?.durationInMonths
            val hasDuration = duration != null && duration.toInt() != 0
            val configHelperRepository = AppComponentHolder.instance.appInjector.appRepositoryManager.configHelperRepository

            with(fragment.binding) {
                // All three are hidden first, so each branch only turns on the views it needs.
                textPrice.visibility = View.INVISIBLE
                textDetail.visibility = View.INVISIBLE
                expandTerm.visibility = View.INVISIBLE
                textExpire.visibility = if (hasDuration) View.VISIBLE else View.GONE
                if (!hasDuration) {
                    expandTerm.visibility =  View.VISIBLE
                    btnPayNow.text = root.context.getString(R.string.subscription_without_coupon, configHelperRepository.customerId)
                } else {
                    textPrice.visibility =  View.VISIBLE
                    textDetail.visibility =  View.VISIBLE
                    // A null percentOff becomes 0 and takes the non-free path. Because toInt
                    // truncates, 99.9 becomes 99 and does not count as free.
                    val percentOff = coupon?.stripeCoupon?.percentOff?.toInt() ?: 0
                    if (percentOff == 100) {
                        btnPayNow.text = root.context.getString(R.string.subscription_promotion_get_it_for_free)
                    } else {
                        btnPayNow.text = root.context.getString(R.string.subscription_without_coupon,
                                configHelperRepository.getCardBrand(percentOff))
                    }

                    // In this branch month is nonzero, because hasDuration held. It serves as both
                    // the plural quantity and the first format argument.
                    val month = coupon?.stripeCoupon?.durationInMonths ?: 0
                    textPrice.text = root.resources.getQuantityString(R.plurals.subscription_promotion_price_quantity, month, month, configHelperRepository.customerId)
                }
                // Set in both branches, so the pay button always gets a fresh listener bound to
                // this fragment.
                btnPayNow.setOnClickListener(MembershipClickListener(fragment))
            }
        }

        /**
         * Shows loading again and adds another subscription to the same disposables.
         */
        fun reload(fragment: LandingPageFragment) {
            fragment.loadMembership()
        }

        /**
         * Always hides loading. The content view follows haveDesc, and the error view and exit
         * button follow haveExpire.
         */
        fun applyState(fragment: LandingPageFragment, haveButton: Boolean, haveDesc: Boolean, haveExpire: Boolean) {
            fragment.showState(false, haveDesc, haveExpire)
        }

        /**
         * Builds the full list: three feature groups, each a Pair of its tallest text height and
         * its widget cards, ordered by startFrom, with the testimonial item always appended last.
         * Only the leading item receives viewReadyListener and the ready flag.
         */
        fun buildLandingItems(fragment: LandingPageFragment): List<LandingPageItem> {
            // Freezing blocks layout passes and scrolling on the list. Nothing in this method
            // unfreezes it.
            fragment.binding.recyclerView.isLayoutFrozen = true
            val result = ArrayList<LandingPageItem>()
            fragment.binding.recyclerView.setOnTouchListener(ScrollLockTouchListener(fragment))
            // Transparent until the view model is ready. A view with alpha 0 still receives
            // clicks.
            fragment.binding.actionClose.alpha = if (fragment.landingViewModel.ready) 1f else 0f
            // 8dp rounded to pixels. For example, density 3 gives 24.5, which becomes 24.
            val densityF = fragment.context!!.resources.displayMetrics.density * 8 + 0.5
            val viewReadyListener = RevealViewReadyListener(fragment, densityF.toInt())
            val landingActionListener = LandingActionHandler(fragment)
            // Each testimonial carries text keyed by locale tag, plus a handle and an image
            // address. All five end up in the final feedback item.
            val testimonial1 = NamedIconContent("InkReader01", hashMapOf(
                    "en" to "Membership is the best! With no ads; unlimited downloads.",
                    "zh" to "成为会员是最佳选择！ 无广告且可无限下载。",
                    "nl" to "Lidmaatschap is top! Geen advertenties meer en onbeperkt downloaden.",
                    "fr" to "L'abonnement est super ! Finies les publicités et les téléchargements sont illimités.",
                    "de" to "Die Mitgliedschaft ist toll! Keine Werbung & unbegrenzt viele Downloads.",
                    "id" to "Manfaat terbaik dengan keanggotaan! Tidak ada lagi iklan & unduhan tak terbatas.",
                    "it" to "Un abbonamento è la cosa migliore! Niente pubblicità e download illimitati.",
                    "pt-BR" to "Assinatura é a melhor opção! Downloads ilimitados e nada mais de anúncios.",
                    "ru" to "Членство — это круто! Никакой рекламы и неограниченные загрузки.",
                    "es" to "¡La membresía es lo mejor! Sin anuncios y con descargas ilimitadas.",
                    "tr" to "Üyelik en iyisidir! Artık reklamsız ve sınırsız indirme."
                    ), "https://files.example/images/reader1.jpg")

            val testimonial2 = NamedIconContent("QuietPage", hashMapOf(
                    "en" to "There's a good selection of comics, horizontal and vertical reading mode, and I LOVE ad-free reading.",
                    "zh" to "这里有很多精选漫画，有横向和竖向阅读模式，我喜欢无广告的阅读体验。",
                    "nl" to "Er is een uitgebreide selectie comics, horizontaal en verticaal lezen, en ik ben DOL op advertentievrij lezen.",
                    "fr" to "Il y a une bonne sélection de comics, un mode de lecture horizontale et verticale et J'ADORE la lecture sans pub.",
                    "de" to "Große Auswahl an Comics, horizontaler und vertikaler Lesemodus und ich LIEBE es, dass es werbefrei ist.",
                    "id" to "Ada banyak pilihan komik, mode membaca horizontal dan vertikal, dan membaca tanpa iklan itu MENYENANGKAN!",
                    "it" to "Una bella selezione di fumetti, da leggere in orizzontale o verticale, e senza pubblicità. Fantastico!",
                    "pt-BR" to "Há uma excelente seleção de gibis, modo de leitura horizontal e vertical, e eu ADORO ler sem anúncios.",
                    "ru" to "Широкий выбор комиксов, горизонтальный и вертикальный режимы чтения, и я ОБОЖАЮ читать без рекламы.",
                    "es" to "Hay una buena selección de cómics, un modo de lectura horizontal y vertical y ME ENCANTA poder disfrutar de mi lectura sin anuncios.",
                    "tr" to "Çok sayıda çizgi roman seçeneği, yatay ve dikey okuma modu var ve reklamsız okumaya BAYILIYORUM."
                    ), "https://files.example/images/reader2.png")

            val testimonial3 = NamedIconContent("NightShelf", hashMapOf(
                    "en" to "Ad-free and sync reading progress helps me a lot with my reading experience.",
                    "zh" to "无广告和同步阅读进度，极大改善了阅读体验。",
                    "nl" to "De advertentievrije en gesynchroniseerde leesvoortgang helpt me veel bij mijn leeservaring.",
                    "fr" to "L'absence de pubs et la synchronisation de la progression de lecture améliorent vraiment mon expérience de lecture.",
                    "de" to "Keine Werbung und der synchronisierte Lesefortschrift vereinfachen die Leseerlebnis enorm.",
                    "id" to "Bebas iklan dan kemajuan membaca yang sinkron membantu saya mendapatkan pengalaman membaca terbaik.",
                    "it" to "L'assenza di pubblicità e l'avanzamento sincronizzato della lettura mi sono di grande aiuto nella mia esperienza di lettore.",
                    "pt-BR" to "A ausência de anúncios e o progresso sincronizado da leitura ajudam muito em minha experiência de leitura.",
                    "ru" to "Благодаря синхронизации прогресса чтения и отсутствию рекламы читать стало гораздо удобнее.",
                    "es" to "La experiencia de lectura es muy buena gracias a la ausencia de anuncios y la sincronización del progreso de lectura.",
                    "tr" to "Reklamsız ve eşitlenmiş okuma ilerlemesi özelliği okuma deneyimimde bana çok yardımcı oluyor."
                    ), "https://files.example/images/reader3.jpg")

            val testimonial4 = NamedIconContent("PaperCrane", hashMapOf(
                    "en" to "The diverse selection of manga available, I have never not found something I wanted on there. Also the recommendations are stellar!",
                    "zh" to "有各种漫画可供选择，内容应有尽有，从来没让我失望过！ 此外，系统给出的各种推荐都很棒！",
                    "nl" to "De gevarieerde selectie beschikbare manga is geweldig, ik heb nog nooit iets niet kunnen vinden. De aanbevelingen zijn ook geweldig!",
                    "fr" to "Avec la sélection éclectique de mangas, je trouve toujours quelque chose qui me plaît. Et les recommandations sont extra !",
                    "de" to "Tolle Auswahl an Mangas. Ich habe noch nie nichts gefunden. Und die Empfehlungen sind auch hervorragend!",
                    "id" to "Pilihan manga yang beragam, saya selalu menemukan apa yang saya inginkan di sana. Juga, rekomendasinya layak mendapatkan bintang!",
                    "it" to "La varietà nella selezione di manga disponibili mi permette di trovare sempre qualcosa che mi piace. Inoltre, le recensioni sono stellari!",
                    "pt-BR" to "A seleção disponível de mangás é diversificada. Eu nunca deixei de encontrar algo que queria. Além disso, as recomendações são incríveis!",
                    "ru" to "Здесь широкий выбор манг, и я всегда нахожу то, что мне нужно. А еще рекомендации! Они просто бомбические.",
                    "es" to "La variedad de mangas disponibles es diversa. Siempre he encontrado lo que he buscado. ¡Además, las recomendaciones son excelentes!",
                    "tr" to "Çok çeşitli manga seçenekleri mevcut, orada istediğim bir şeyi bulamadığım hiç olmadı. Ayrıca, öneriler mükemmel!"
                    ), "https://files.example/images/reader4.jpg")

            val testimonial5 = NamedIconContent("Sora", hashMapOf(
                    "en" to "Being able to read from any device without ads is great.",
                    "zh" to "可任何设备阅读，且没有广告，简直太棒了！",
                    "nl" to "Op een apparaat kunnen lezen zonder advertenties is super.",
                    "fr" to "Pouvoir lire sur n'importe quel appareil sans pub est super.",
                    "de" to "Es ist toll, dass man auf jedem Gerät lesen kann und das ohne Werbung.",
                    "id" to "Bisa membaca dari perangkat apa pun tanpa iklan itu sangat menyenangkan.",
                    "it" to "Poter leggere sul dispositivo che voglio e senza la pubblicità è fantastico.",
                    "pt-BR" to "Poder ler em qualquer dispositivo sem anúncios é muito bom.",
                    "ru" to "И возможность читать с любого устройства без рекламы тоже прекрасна.",
                    "es" to "Es genial poder leer desde cualquier dispositivo sin anuncios.",
                    "tr" to "Her cihazdan reklam olmadan okuyabilmek harika bir şey."
                    ), "https://files.example/images/reader5.jpg")

            // 1. Go ad free items
            val noAdsHeight = with(fragment) {
                // Each card in a carousel shares one height, the tallest of its strings. Measured
                // heights of 40, 60, 40 and 80 give 80.
                max(max(measureTextHeight(R.string.subscription_landing_page_no_interuptions),
                        measureTextHeight(R.string.subscription_landing_page_faster_loading)),
                        max(measureTextHeight(R.string.subscription_landing_page_optimized_battery_use),
                                measureTextHeight(R.string.subscription_landing_page_benefits_all_devices)))
            }
            // Widget order matches the strings measured above. The faster-loading card is built by
            // its own item type.
            val noAdsWidgets = mutableListOf<AbstractItemBase>().apply {
                add(LandingStaticWidgetItem(R.drawable.v3_vector_ic_landing_page_remove_ads, R.string.subscription_landing_page_no_interuptions))
                add(FasterLoadingItem(R.string.subscription_landing_page_faster_loading))
                // Here a theme value of 0 picks the light asset and any other value picks dark.
                // The close icons test for 1 instead, so the two agree only when the value is 0 or
                // 1.
                add(LandingStaticWidgetItem(if (PrefUtils.getInt("app-theme-config-value", 0) == 0)
                    R.drawable.v3_vector_ic_landing_page_ads_battery_light else R.drawable.v3_vector_ic_landing_page_ads_battery_dark,
                        R.string.subscription_landing_page_optimized_battery_use))
                add(LandingStaticWidgetItem(R.drawable.v3_vector_ic_landing_page_ads_platforms, R.string.subscription_landing_page_benefits_all_devices))
            }
            // first is the shared card height and second is the widget list. The with blocks below
            // read them under those names.
            val noAdsItems = Pair(noAdsHeight, noAdsWidgets)

            // 2. Sync data
            val syncHeight = with(fragment) {
                // The tallest of the three sync strings sets the height of every sync card.
                max( max(measureTextHeight(R.string.subscription_landing_page_up_to_date_data),
                        measureTextHeight(R.string.subscription_landing_page_sync_work)),
                        measureTextHeight(R.string.subscription_landing_page_resume_reading_progress))
            }
            val syncWidgets = mutableListOf<AbstractItemBase>().apply {
                add(LandingStaticWidgetItem(R.drawable.v3_vector_ic_landing_page_sync_secure, R.string.subscription_landing_page_up_to_date_data))
                add(LandingStaticWidgetItem(R.drawable.v3_vector_ic_landing_page_sync_devices, R.string.subscription_landing_page_sync_work))
                add(LandingStaticWidgetItem(R.drawable.v3_vector_ic_landing_page_sync_readingprogress, R.string.subscription_landing_page_resume_reading_progress))
            }
            val syncItems = Pair(syncHeight, syncWidgets)

            // 3. Unlimited downloads
            val downloadHeight = with(fragment) {
                // The same measurement applies to the three download strings.
                max( max(measureTextHeight(R.string.subscription_landing_page_download_slots),
                        measureTextHeight(R.string.subscription_landing_page_download_offline)),
                        measureTextHeight(R.string.subscription_landing_page_auto_download))
            }
            val downloadWidgets = mutableListOf<AbstractItemBase>().apply {
                add(LandingStaticWidgetItem(R.drawable.v3_vector_ic_landing_page_download_unlimited, R.string.subscription_landing_page_download_slots))
                // Uses the same value-0-means-light test as the battery icon above.
                add(LandingStaticWidgetItem(if (PrefUtils.getInt("app-theme-config-value", 0) == 0)
                    R.drawable.v3_vector_ic_landing_page_download_readoffline_light else R.drawable.v3_vector_ic_landing_page_download_readoffline_dark,
                        R.string.subscription_landing_page_download_offline))
                add(LandingStaticWidgetItem(R.drawable.v3_vector_ic_landing_page_download_autodownload, R.string.subscription_landing_page_auto_download))
            }
            val downloadItems = Pair(downloadHeight, downloadWidgets)

            // Compares Class objects. The viewer puts ads first. Import/export and backup put sync
            // first with the become-member title. Download settings put downloads first with that
            // title. Any other class gets a header followed by ads, sync and downloads, with their
            // positions recorded.
            when (fragment.startFrom) {
                ViewerActivity::class.java -> {
                    // Only this leading block gets viewReadyListener and the ready flag. The later
                    // blocks use the shorter constructor.
                    with(noAdsItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_go_ad_free_title,
                            R.string.subscription_landing_page_go_ad_free, first, viewReadyListener, fragment.landingViewModel.ready).apply {
                        // Clearing before addAll leaves the block holding exactly the prepared
                        // widgets, whatever its constructor put there.
                        items.clear(); items.addAll(second) }) }
                    with(syncItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_sync_data_title,
                            R.string.subscription_landing_page_sync_data, first).apply { items.clear(); items.addAll(second) }) }
                    with(downloadItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_unlimited_download_title,
                            R.string.subscription_landing_page_unlimited_download, first).apply { items.clear(); items.addAll(second) }) }
                }
                ImportExportDataForWebActivity::class.java -> {
                    with(syncItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_sync_data_become_memeber_title,
                            R.string.subscription_landing_page_sync_data, first, viewReadyListener, fragment.landingViewModel.ready).apply { items.clear(); items.addAll(second) }) }
                    with(noAdsItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_go_ad_free_title,
                            R.string.subscription_landing_page_go_ad_free, first).apply { items.clear(); items.addAll(second) }) }
                    with(downloadItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_unlimited_download_title,
                            R.string.subscription_landing_page_unlimited_download, first).apply { items.clear(); items.addAll(second) }) }
                }
                BackupRestoreNewActivity::class.java -> {
                    with(syncItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_sync_data_become_memeber_title,
                            R.string.subscription_landing_page_sync_data, first, viewReadyListener, fragment.landingViewModel.ready).apply { items.clear(); items.addAll(second) }) }
                    with(noAdsItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_go_ad_free_title,
                            R.string.subscription_landing_page_go_ad_free, first).apply { items.clear(); items.addAll(second) }) }
                    with(downloadItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_unlimited_download_title,
                            R.string.subscription_landing_page_unlimited_download, first).apply { items.clear(); items.addAll(second) }) }
                }
                SettingsDownloadActivity::class.java -> {
                    with(downloadItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_unlimited_download_become_memeber_title,
                            R.string.subscription_landing_page_unlimited_download, first, viewReadyListener, fragment.landingViewModel.ready).apply { items.clear(); items.addAll(second) }) }
                    with(noAdsItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_go_ad_free_title,
                            R.string.subscription_landing_page_go_ad_free, first).apply { items.clear(); items.addAll(second) }) }
                    with(syncItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_sync_data_title,
                            R.string.subscription_landing_page_sync_data, first).apply { items.clear(); items.addAll(second) }) }
                }
                else -> {
                    result.add(BecomeMemberLandingItem(R.string.subscription_landing_page_become_a_member_title,
                            R.string.subscription_landing_page_become_a_member, viewReadyListener, landingActionListener, fragment.landingViewModel.ready))
                    // Recorded before the add, so the value equals the index the next block
                    // receives, here 1.
                    fragment.sectionPositions[LandingAction.ADS] = result.size
                    with(noAdsItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_go_ad_free_title,
                            R.string.subscription_landing_page_go_ad_free, first).apply { items.clear(); items.addAll(second) }) }
                    fragment.sectionPositions[LandingAction.SYNC] = result.size
                    with(syncItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_sync_data_title,
                            R.string.subscription_landing_page_sync_data, first).apply { items.clear(); items.addAll(second) }) }
                    fragment.sectionPositions[LandingAction.DOWNLOADS] = result.size
                    with(downloadItems) { result.add(LandingCarouselBlock(R.string.subscription_landing_page_unlimited_download_title,
                            R.string.subscription_landing_page_unlimited_download, first).apply { items.clear(); items.addAll(second) }) }
                }
            }
            // Appended after every branch, so the testimonials always close the list.
            result.add(FeedbackCommentItem(mutableListOf(testimonial1, testimonial2, testimonial3, testimonial4, testimonial5)))

            return result
        }

        /**
         * Wires the term, support and email links, hides the dock until a layout listener handles
         * it, and routes three click sources to one shared expand toggle.
         */
        fun bindViews(fragment: LandingPageFragment) {
            // Term, support and email.
            with(fragment.binding) {
                SubscriptionTextBindings.SubscriptionTextBinder.setTermsText(term)
                SubscriptionTextBindings.SubscriptionTextBinder.setSupportText(support)
                SubscriptionTextBindings.SubscriptionTextBinder.setEmailText(emailTo)
            }

            val ctx = fragment.binding.root.context
            fragment.binding.dockBottomArea.visibility = View.INVISIBLE
            // Caps the dock at 80% of the full screen height, truncated. A 2000px screen allows
            // 1600px.
            fragment.binding.dockBottomArea.setMaxHeight((fragment.screenHeight * 0.8).toInt())
            val densityF = 8 * ctx.resources.displayMetrics.density + 0.5
            // A global layout listener fires on every layout pass until something removes it.
            // Removing it is left to DockBottomLayoutListener.
            fragment.binding.dockBottomArea.viewTreeObserver.addOnGlobalLayoutListener(DockBottomLayoutListener(fragment))
            // One toggle instance is shared, so the expand button, the overlay and the detail text
            // all drive the same state. The 8dp value is rounded as in the other helpers.
            val termClickListener = ExpandToggleClickListener(fragment, ctx, densityF.toInt())
            fragment.binding.expandTerm.setOnClickListener(termClickListener)
            // Overlay clicks reach the toggle only through AlphaGuardClickListener, which wraps
            // it.
            fragment.binding.overlayId.setOnClickListener(AlphaGuardClickListener(termClickListener))
            fragment.binding.textDetail.setOnClickListener(termClickListener)
        }

        /**
         * Returns the space between the bottom of expandTerm plus an 8dp margin and the screen
         * bottom, as a multiple of navigationBarHeight. With screen 1920, y 1700, height 100 and
         * density 2 (margin 16), the gap is 104, so a 104px bar gives 1.0. Float division by a
         * zero bar height yields infinity or NaN instead of throwing.
         */
        fun calculateSlide(fragment: LandingPageFragment, navigationBarHeight: Int): Float =
                (fragment.screenHeight - (fragment.binding.expandTerm.run{y + height} +
                        (fragment.binding.expandTerm.context.resources.displayMetrics.density * 8 + 0.5).toInt())) * 1f / navigationBarHeight
    }
}
