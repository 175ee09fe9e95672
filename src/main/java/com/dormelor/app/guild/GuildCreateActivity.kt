/*
 * Collects a guild application in three stages. First, the form is filled from JSON intent extras;
 * next, inviter codes are looked up as they are typed; finally, submit validates the form, uploads
 * any picked images and posts the request. avatar and materials hold either uploaded path strings
 * or local Uris, and upload turns the Uris into object paths just before sending. The submitting
 * flag and the disabled button keep one submission in flight at a time, and both are reset
 * whenever a submission fails.
 */
package com.dormelor.app.guild

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.binding.GuildCreateBinding
import app.binding.GuildCreateFormItemBinding
import app.common.ClientHolder
import app.common.Logger2
import app.common.OssUploader
import app.common.safeApiCall
import app.core.OssManager
import app.media.MediaItem2
import app.res.StringIds
import coil.load
import com.dormelor.app.common.image.PickerHostFragment
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.GuildContact
import com.dormelor.app.data.model.GuildCreateConfig
import com.dormelor.app.data.model.GuildCreateRequest
import com.dormelor.app.data.model.GuildInfo
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The guild (agency) application form: cover, name, host count, platforms, contact (WhatsApp or
 * Telegram), inviter code and material images. A guild given in the intent (a rejected
 * application) fills the form again. RESULT_OK once the application is sent.
 */
class GuildCreateActivity : BindingActivity<GuildCreateBinding>() {

    /**
     * Read lazily from the JSON that start puts in the extras, using the same Moshi instance; a
     * missing extra gives null.
     */
    private val guildInfo: GuildInfo? by lazy { readJson("guildInfo", GuildInfo::class.java) }
    private val createConfig: GuildCreateConfig? by lazy { readJson("createConfig", GuildCreateConfig::class.java) }

    /** Uploaded object paths, or local uris waiting for upload. */
    private var avatar: Any? = null
    /**
     * Holds String paths from a filled-in guild and Uris picked here, and coil loads either kind.
     * MaterialAdapter shows this list directly, so every change needs a notify call.
     */
    private val materials = mutableListOf<Any>()
    private val materialAdapter = MaterialAdapter()
    /**
     * true shows the WhatsApp phone fields and false shows the Telegram id; submit builds the
     * contact from the selected one.
     */
    private var whatsapp = true
    /**
     * Holds the latest inviter lookup, which is cancelled on each edit so an older answer never
     * overwrites the result for the current text.
     */
    private var inviterJob: Job? = null
    /**
     * Stops a second tap while a submission is running, and is reset only when that submission
     * fails.
     */
    private var submitting = false

    override fun inflateBinding(inflater: LayoutInflater) = GuildCreateBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnHelp.setOnClickListener { showCustomerService() }
        binding.btnHelp2.setOnClickListener { showCustomerService() }
        // Only the local Uri is kept here; the upload happens in submit.
        binding.btnChangeAvatar.setOnClickListener { pick { avatar = it.uri; binding.avatar.load(it.uri) } }
        binding.avatar.setOnClickListener { binding.btnChangeAvatar.performClick() }
        binding.btnAddMaterial.setOnClickListener {
            pick { materials.add(it.uri); materialAdapter.notifyDataSetChanged() }
        }
        binding.materialRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.materialRecyclerView.adapter = materialAdapter
        binding.btnContactWhatsapp.setOnClickListener { selectContact(true) }
        binding.btnContactTelegram.setOnClickListener { selectContact(false) }
        // The inviter field stays visible when there is no config or when hideInviteCode is
        // anything but true.
        binding.flInviter.visibility = if (createConfig?.hideInviteCode == true) View.GONE else View.VISIBLE
        binding.etInviter.doAfterTextChanged { checkInviter(it?.toString() ?: "") }
        binding.btnCreate.setOnClickListener { submit() }
        // Runs after the listeners are attached, so the inviter code that fill sets also starts an
        // inviter lookup.
        fill(guildInfo)
    }

    private fun <T> readJson(key: String, type: Class<T>): T? =
        intent.getStringExtra(key)?.let { ClientHolder.getMoshi().adapter(type).fromJson(it) }

    private fun fill(info: GuildInfo?) {
        info ?: return
        avatar = info.imageUrl
        binding.avatar.load(info.imageUrl)
        binding.etName.setText(info.name)
        binding.etMemberNum.setText(info.memberNum.toString())
        binding.etPlatform.setText(info.platform)
        info.material?.let { materials.addAll(it) }
        materialAdapter.notifyDataSetChanged()
        // Any channel other than telegram, in any letter case, is shown as WhatsApp.
        val telegram = info.contact.channel.equals("telegram", true)
        selectContact(!telegram)
        // The country code currently shown is stripped from the stored contact; for example,
        // "+44123" with the code "+44" leaves "123", and a non-matching prefix leaves the whole
        // contact in place.
        if (telegram) binding.etTelegramId.setText(info.contact.contact) else binding.etPhoneNumber.setText(info.contact.contact.removePrefix(binding.tvCountryCode.text.toString()))
        info.inviteCode?.let { binding.etInviter.setText(it) }
    }

    private fun selectContact(whatsapp: Boolean) {
        this.whatsapp = whatsapp
        binding.ivRadioWhatsapp.isSelected = whatsapp
        binding.ivRadioTelegram.isSelected = !whatsapp
        binding.lyContactWhatsapp.visibility = if (whatsapp) View.VISIBLE else View.GONE
        binding.lyContactTelegram.visibility = if (whatsapp) View.GONE else View.VISIBLE
    }

    /** Looks the inviter code up after a short pause in typing and shows whose guild it is. */
    private fun checkInviter(code: String) {
        // Cancelling and hiding both results first means an empty field shows neither the info nor
        // the error.
        inviterJob?.cancel()
        binding.tvInviterError.visibility = View.GONE
        binding.flInviterInfo.visibility = View.GONE
        if (code.isEmpty()) return
        inviterJob = lifecycleScope.launch {
            val resp = GuildInviteInfoFetch(code)
            // The inviter is shown only when InviteInfoRetryDelay(resp) holds and the answer has
            // data; any other outcome shows the error text.
            if (InviteInfoRetryDelay(resp) && resp.data != null) {
                val info = resp.data
                binding.flInviterInfo.visibility = View.VISIBLE
                binding.tvInviterName.text = info.name
                binding.ivInviterAvatar.load(info.imageUrl)
            } else {
                binding.tvInviterError.visibility = View.VISIBLE
                binding.tvInviterError.setText(StringIds.guild_create_form_inviter_error_message)
            }
        }
    }

    /**
     * Single selection only; the callback runs only when an item was actually picked.
     */
    private fun pick(onPicked: (MediaItem2) -> Unit) {
        PickerHostFragment.PickerBuilder()
            .setMultipleSelect(false)
            .setQueryType(1)
            .showIn(this) { _, item, _ -> if (item != null) onPicked(item) }
    }

    private fun showCustomerService() {
        lifecycleScope.launch {
            val data = ClientConfigManager.getClientConfig()
            // Nothing is shown when the client config or its customerService entry is missing.
            if (data?.customerService != null) CustomerServiceDialog(this@GuildCreateActivity, data).show()
        }
    }

    fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun submit() {
        if (submitting) return
        val name = binding.etName.text?.toString()?.trim() ?: ""
        // toIntOrNull gives null for text that is empty, not a number or outside the Int range,
        // and each case is reported as a missing member count.
        val memberNum = binding.etMemberNum.text?.toString()?.toIntOrNull()
        val platform = binding.etPlatform.text?.toString()?.trim() ?: ""
        val contact = if (whatsapp) binding.tvCountryCode.text.toString() + (binding.etPhoneNumber.text?.toString()?.trim() ?: "")
        else binding.etTelegramId.text?.toString()?.trim() ?: ""
        // For WhatsApp only the number part counts, so a code of "+44" with an empty number gives
        // contact "+44" but contactValue "", which fails the check.
        val contactValue = if (whatsapp) binding.etPhoneNumber.text?.toString()?.trim() ?: "" else contact
        // The checks run in this order, and only the first failure is shown.
        val error = when {
            avatar == null -> StringIds.guild_create_avatar_empty
            name.isEmpty() -> StringIds.guild_create_name_empty
            memberNum == null -> StringIds.guild_create_member_num_empty
            platform.isEmpty() -> StringIds.guild_create_platform_empty
            contactValue.isEmpty() -> StringIds.guild_create_whatsapp_id_empty
            materials.isEmpty() -> StringIds.guild_create_material_empty
            else -> null
        }
        if (error != null) {
            toast(getString(error))
            return
        }
        // Set before the coroutine starts, so a tap during the uploads returns at the top of
        // submit.
        submitting = true
        binding.btnCreate.isEnabled = false
        lifecycleScope.launch {
            // Local pictures are uploaded first; a failed upload stops the submission.
            val cover = upload(avatar!!)
            // Uploads run one after another, and every one runs even after an earlier one fails;
            // any null result stops the request.
            val materialPaths = materials.map { upload(it) }
            if (cover == null || materialPaths.any { it == null }) {
                toast(getString(StringIds.network_error))
            } else {
                // memberNum is non-null here because validation returns otherwise. An empty
                // inviter code is sent as null, and filterNotNull only changes the list type,
                // since no path is null at this point.
                val request = GuildCreateRequest(
                    cover, memberNum!!, name, platform,
                    GuildContact(if (whatsapp) "WhatsApp" else "Telegram", contact),
                    binding.etInviter.text?.toString()?.trim()?.ifEmpty { null },
                    materialPaths.filterNotNull()
                )
                val resp = safeApiCall { ApiClient.service.guildCreate(request) }
                if (ResponseUtils.isSuccess(resp)) {
                    toast(getString(StringIds.guild_create_create_requested))
                    setResult(101)
                    finish()
                    // Returns before the re-enable below, because the screen is closing.
                    return@launch
                }
                // Shows the answer's msg, or "error <code>" when msg is null or empty.
                ResponseUtils.showError(resp, resources) { toast(it) }
            }
            // Reached after a failed upload or a failed call, so the form can be sent again.
            submitting = false
            binding.btnCreate.isEnabled = true
        }
    }

    /** An uploaded path stays as it is; a local uri is copied and uploaded, giving its object path. */
    private suspend fun upload(source: Any): String? {
        // A String is a path that is already uploaded, as set by fill, and is returned unchanged;
        // every other source is expected to be a Uri.
        if (source is String) return source
        val uri = source as Uri
        var copy: File? = null
        return try {
            // Copies the Uri into a temp file in cacheDir on the IO dispatcher; a null input
            // stream gives null and no upload.
            val file = withContext(Dispatchers.IO) {
                val input = contentResolver.openInputStream(uri) ?: return@withContext null
                val temp = File.createTempFile("guild_create", ".jpg", cacheDir)
                input.use { i -> temp.outputStream().use { i.copyTo(it) } }
                temp
            } ?: return null
            // Set only after the copy finishes, so the finally block deletes the temp file on
            // every later exit.
            copy = file
            // Each upload fetches its own STS token for "agency", and an answer without data makes
            // the result null.
            val res = safeApiCall { ApiClient.service.uploadSTSToken("agency") }
            if (!ResponseUtils.hasData(res)) return null
            val token = ResponseUtils.data(res)
            // The object name built here, not a URL, is what upload returns for the request.
            val objectName = OssManager.buildFullPath(token, file.name)
            OssUploader.upload(OssUploader.createFileRequest(token, objectName, file.absolutePath))
            objectName
        } catch (e: Exception) {
            Logger2.error("GuildCreateActivity", "upload", e)
            null
        } finally {
            copy?.delete()
        }
    }

    private inner class MaterialAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = materials.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = GuildCreateFormItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The item binding is kept in the view's tag so onBindViewHolder can reach it without
            // a custom holder class.
            return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView.tag as GuildCreateFormItemBinding
            item.image.load(materials[position])
            item.deleteIcon.setOnClickListener {
                // The position is read at click time because earlier removals shift the items; a
                // negative value means the holder is no longer bound, so the click is ignored.
                val index = holder.bindingAdapterPosition
                if (index >= 0) {
                    materials.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }
    }

    companion object {
        /**
         * Puts guildInfo and createConfig as JSON strings for readJson to read back; a null
         * argument leaves its extra out.
         */
        fun start(activity: Activity, guildInfo: GuildInfo?, createConfig: GuildCreateConfig?, source: String? = null) {
            val intent = Intent(activity, GuildCreateActivity::class.java)
            guildInfo?.let { intent.putExtra("guildInfo", ClientHolder.getMoshi().adapter(GuildInfo::class.java).toJson(it)) }
            createConfig?.let { intent.putExtra("createConfig", ClientHolder.getMoshi().adapter(GuildCreateConfig::class.java).toJson(it)) }
            source?.let { intent.putExtra("source", it) }
            activity.startActivity(intent)
        }
    }
}
